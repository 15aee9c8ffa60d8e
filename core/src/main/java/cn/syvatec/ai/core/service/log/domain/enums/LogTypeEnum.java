/*
 * Fixed set of log categories, each pairing a two-digit code with a short lowercase name, both
 * exposed through plain getters.
 */
package cn.syvatec.ai.core.service.log.domain.enums;

/**
 * 日志类别
 */
public enum LogTypeEnum {

    /**
     * 目前日志类别
     */
    OCR("01","ocr"),
    GZJY("02","gzjy");

    private String logTypeCode;
    private String logTypeMc;

    LogTypeEnum(String logTypeCode,String logTypeMc){
        this.logTypeCode=logTypeCode;
        this.logTypeMc=logTypeMc;
    }

    public String getLogTypeCode() {
        return logTypeCode;
    }

    public String getLogTypeMc() {
        return logTypeMc;
    }
}
