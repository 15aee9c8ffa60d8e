/*
 * Marks enums that carry a dictionary code. The static valueOf scans the enum's constants and
 * returns the first whose getDm equals enumCode, or null if none does.
 */
package cn.syvatec.ai.qa.api.common.enums;

import org.apache.commons.lang3.StringUtils;

public interface ZdEnum {

    /**
     * 字典代码
     */
    String getDm();

    static <E extends Enum<E> & ZdEnum> E valueOf(String enumCode, Class<E> clazz){
        E enumm = null;
        for (E e : clazz.getEnumConstants()){
            if(StringUtils.equals(enumCode,e.getDm())){
                enumm = e;
                break;
            }
        }
        return enumm;
    }
}
