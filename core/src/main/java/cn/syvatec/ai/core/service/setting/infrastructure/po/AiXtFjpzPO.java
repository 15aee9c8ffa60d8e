/*
 * Maps the ai_xt_fjpz table to a MyBatis-Plus active-record entity, and AiXtFjpzConverterImpl
 * copies it through the getters and setters that Lombok generates.
 */
package cn.syvatec.ai.core.service.setting.infrastructure.po;

import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * xh is a primitive int, so an unset value reads as 0 rather than null; equals and hashCode use
 * only the fields declared here, not Model's.
 */
@TableName("ai_xt_fjpz")
@Data
@EqualsAndHashCode(callSuper = false)
public class AiXtFjpzPO extends Model<AiXtFjpzPO> implements Serializable {

    /**
     * 附件配置ID
     */
    private String  fjpzid;

    /**
     * 申请类型代码
     */
    private String  sqlxdm;

    /**
     * 附件类型
     */
    private String  fjlx;

    /**
     * 附件类型名称
     */
    private String  fjlxmc;

    /**
     * 序号
     */
    private int xh;

    /**
     * 上限量
     */
    private String  sxl;

    /**
     * 附件用意
     */
    private String  fjyydm;
}
