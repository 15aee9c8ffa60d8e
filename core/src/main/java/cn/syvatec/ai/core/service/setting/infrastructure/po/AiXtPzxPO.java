/*
 * Maps the ai_xt_pzx table, keyed by the pzxid column, to a MyBatis-Plus active-record entity, and
 * AiXtPzxConverterImpl reads it through its Lombok accessors.
 */
package cn.syvatec.ai.core.service.setting.infrastructure.po;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Every column is held as a String, including the times pzsj and gxsj, so no date parsing or
 * formatting happens at this layer; callSuper = false keeps equals and hashCode to the fields
 * declared here.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("ai_xt_pzx")
public class AiXtPzxPO extends Model<AiXtPzxPO> implements Serializable {

    /**
     * 配置项id
     */
    @TableId("pzxid")
    private String  pzxid;

    /**
     * 用意代码
     */
    private String  yydm;

    /**
     * 配置项类型代码
     */
    private String  pzxlxdm;

    /**
     * 配置项代码
     */
    private String  pzxdm;

    /**
     * 配置项内容
     */
    private String  pzxnr;

    /**
     * 配置项描述
     */
    private String  pzxms;

    /**
     * 配置项状态
     */
    private String  pzxzt;

    /**
     * 配置区划
     */
    private String  pcqh;

    /**
     * 配置人
     */
    private String  pzr;

    /**
     * 配置人ID
     */
    private String  pzrid;

    /**
     * 配置时间
     */
    private String  pzsj;

    /**
     * 更新时间
     */
    private String  gxsj;

    /**
     * 区域代码
     */
    private String  qydm;

    /**
     * 版本号
     */
    private String  bbh;
}
