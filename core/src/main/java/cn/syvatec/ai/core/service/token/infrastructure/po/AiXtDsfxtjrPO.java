package cn.syvatec.ai.core.service.token.infrastructure.po;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @description: 第三方系统接入表 ai_xt_dsfxtjr
 **/
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("ai_xt_dsfxtjr")
public class AiXtDsfxtjrPO extends Model<AiXtDsfxtjrPO> implements Serializable {

    /**
     * 系统接入id
     */
    @TableId("xtjrid")
    private String xtjrid;

    /**
     * 应用代码
     */
    private String yydm;

    /**
     * 区域代码
     */
    private String qydm;

    /**
     * 系统名称
     */
    private String xtmc;

    /**
     * 系统地址
     */
    private String xtdz;

    /**
     * 系统接入关键字
     */
    private String xtjrgjz;

    /**
     * 接入参数(JSON)
     */
    private String jrcs;

    /**
     * 配置人
     */
    private String pzr;

    /**
     * 配置人id
     */
    private String pzrid;

    /**
     * 配置时间
     */
    private String pzsj;
}
