/*
 * Yes/no flag as a ZdEnum: YES carries code "1" and NO carries code "0", each with a display name.
 */
package cn.syvatec.ai.core.enums;

import cn.syvatec.ai.qa.api.common.enums.ZdEnum;

/**
 * 是否状态
 */
public enum StatusEnum implements ZdEnum {

    YES("1", "是"),
    NO("0", "否"),
    ;

    private String dm;
    private String mc;

    StatusEnum(String dm, String mc) {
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
