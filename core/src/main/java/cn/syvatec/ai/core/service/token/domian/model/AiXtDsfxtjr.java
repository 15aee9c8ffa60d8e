package cn.syvatec.ai.core.service.token.domian.model;

import lombok.Data;

/**
 * @description: 第三方系统接入(ai_xt_dsfxtjr)领域模型
 **/
@Data
public class AiXtDsfxtjr {
    /**
     * 系统接入id
     */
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
     * 系统地址, replaces ${xtjrgjz} in ai_xt_jkgl.jkdz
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
