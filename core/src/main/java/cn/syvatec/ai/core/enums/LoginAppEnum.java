/*
 * Login application kinds, each with a type code and a name; MYYC, with code "myyc", is the only
 * one defined.
 */
package cn.syvatec.ai.core.enums;

public enum LoginAppEnum {

    MYYC("myyc","我的盐城");

    private String loginAppType;

    private String loginAppTypeMc;

    public String getLoginAppType() {
        return loginAppType;
    }

    public String getLoginAppTypeMc() {
        return loginAppTypeMc;
    }

    LoginAppEnum(String loginAppType, String loginAppTypeMc){
        this.loginAppType = loginAppType;
        this.loginAppTypeMc = loginAppTypeMc;
    }
}
