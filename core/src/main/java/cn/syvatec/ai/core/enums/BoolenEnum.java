/*
 * Pairs each boolean value with its lowercase text form, which isCode and getMsg read back.
 */
package cn.syvatec.ai.core.enums;

/**
 * BooleanEnum
 *
 */
public enum BoolenEnum {
    TRUE(true,"true"),
    FALSE(false,"false");

    private boolean code;
    private String msg;

    public boolean isCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    BoolenEnum(boolean code, String msg) {
        this.code = code;
        this.msg = msg;
    }

}
