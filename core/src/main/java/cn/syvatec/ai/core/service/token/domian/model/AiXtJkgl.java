package cn.syvatec.ai.core.service.token.domian.model;

import lombok.Data;

/**
 * @description: 接口管理(ai_xt_jkgl)领域模型
 **/
@Data
public class AiXtJkgl {
    /**
     * 接口管理id
     */
    private String jkglid;
    /**
     * 区域代码
     */
    private String qydm;
    /**
     * 应用代码
     */
    private String yydm;
    /**
     * 接口关键字
     */
    private String jkgjz;
    /**
     * 接口地址
     */
    private String jkdz;
    /**
     * 接口名称
     */
    private String jkmc;
    /**
     * 接口请求加密方式
     */
    private String jkqqjmfs;
    /**
     * 是否需要token
     */
    private String sfxytoken;
    /**
     * 接口类型
     */
    private String jklx;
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
    /**
     * 接入参数, not a column: copied from the matching ai_xt_dsfxtjr row
     */
    private String jrcs;
}
