package cn.syvatec.ai.qa.api.common.enums;

import org.apache.commons.lang3.StringUtils;

public interface ZdEnum {

    /**
     * 字典代码
     */
    String getDm();

    /**
     * Returns the first constant whose getDm equals enumCode, or null when none matches or
     * enumCode is null.
     */
    static <E extends Enum<E> & ZdEnum> E valueOf(String enumCode, Class<E> clazz){
        E enumm = null;
        for (Enum e : clazz.getEnumConstants()){
            if(StringUtils.equals(enumCode,((ZdEnum)e).getDm())){
                enumm = (E) e;
                break;
            }
        }
        return enumm;
    }
}
