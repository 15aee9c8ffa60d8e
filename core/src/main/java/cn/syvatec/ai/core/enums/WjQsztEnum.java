/*
 * File signing states as ZdEnum codes: WQS "0" for not signed and QSWC "1" for signed, matching
 * the qszt field of sign callbacks.
 */
package cn.syvatec.ai.core.enums;

import cn.syvatec.ai.qa.api.common.enums.ZdEnum;

/**
 * 文件签署状态
 */
public enum WjQsztEnum implements ZdEnum {

    WQS("0", "未签署"),
    QSWC("1", "签署完成"),
    ;

    private String dm;
    private String mc;

    WjQsztEnum(String dm, String mc) {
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
