package cn.syvatec.estateplat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for outside code (estateplat utils, not on a public registry).
 */
public final class DateUtils {

    public static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    public static String formatTime(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }
}
