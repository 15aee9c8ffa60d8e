/*
 * Lists the login systems; each constant pairs a code dm with a display name mc, and getDm serves
 * ZdEnum.
 */
package cn.syvatec.ai.core.enums;

import cn.syvatec.ai.qa.api.common.enums.ZdEnum;

/**
 * 登录系统, dm 为 AuthService bean 的前缀
 */
public enum LoginSystemEnum implements ZdEnum {

    OLCOMMON("olcommon", "互联网+统一用户平台"),
    /**
     * TokenExample passes this constant to pick the auth service that issues tokens.
     */
    HLWWEB("hlwweb", "互联网web平台"),
    GTCLOUD("gtcloud", "国土云"),
    ;

    private String dm;
    private String mc;

    LoginSystemEnum(String dm, String mc) {
        this.dm = dm;
        this.mc = mc;
    }

    @Override
    public String getDm() {
        return dm;
    }

    public String getMc() {
        return mc;
    }
}
