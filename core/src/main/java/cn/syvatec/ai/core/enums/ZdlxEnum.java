/*
 * Dictionary types as a ZdEnum; the single constant FJLX uses its own name as its code.
 */
package cn.syvatec.ai.core.enums;

import cn.syvatec.ai.qa.api.common.enums.ZdEnum;

/**
 * 字典类型
 */
public enum ZdlxEnum implements ZdEnum {

    FJLX("FJLX", "附件类型"),
    ;

    private String dm;
    private String mc;

    ZdlxEnum(String dm, String mc) {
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
