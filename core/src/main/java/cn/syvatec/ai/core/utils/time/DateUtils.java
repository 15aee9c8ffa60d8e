package cn.syvatec.ai.core.utils.time;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * @description: 时间工具
 **/
public class DateUtils {

    /**
     * DateTimeFormatter is immutable, so one shared instance is safe across threads.
     */
    private static final DateTimeFormatter DATETIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    private DateUtils() {
    }

    /**
     * 当前系统时间文本 yyyy-MM-dd HH:mm:ss.SSS
     */
    public static String systemDateStr() {
        // This uses the system default time zone. The text is always 23 chars long.
        return LocalDateTime.now().format(DATETIME_FORMAT);
    }
}
