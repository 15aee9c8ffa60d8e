package cn.syvatec.estateplat.utils;

import java.util.Objects;

/**
 * Stand-in for outside code (estateplat utils, not on a public registry).
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    /**
     * @return "" for null, else the value's text
     */
    public static String formatEmptyValue(Object value) {
        return Objects.isNull(value) ? "" : value.toString();
    }
}
