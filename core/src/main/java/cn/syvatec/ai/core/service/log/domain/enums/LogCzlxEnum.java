/*
 * Fixed set of operation types for the log model, each pairing a code with a display name; only
 * the constructor assigns them and the getters expose them, with codes running 100001 to 100005 in
 * declaration order.
 */
package cn.syvatec.ai.core.service.log.domain.enums;

/**
 * @description: 日志操作类型
 */
public enum LogCzlxEnum {
    //智能审核ocr识别
    ZNSH_OCRSB("100001","智能审核ocr识别"),
    //智能审核自动审核
    ZNSH_ZDSH("100002","智能审核自动审核"),
    //智能审核人工核验
    ZNSH_RGHY("100003","智能审核人工核验"),
    //智能审核人工审核
    ZNSH_RGSH("100004","智能审核人工审核"),
    //智能审核导出报告
    ZNSH_DCBG("100005","智能审核导出报告");

    private String czlxdm;
    private String czlxmc;
    LogCzlxEnum(String czlxdm,String czlxmc) {
        this.czlxdm = czlxdm;
        this.czlxmc = czlxmc;
    }
    public String getCzlxdm() {
        return czlxdm;
    }
    public String getCzlxmc() {
        return czlxmc;
    }
}
