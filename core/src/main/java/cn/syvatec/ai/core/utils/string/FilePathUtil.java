package cn.syvatec.ai.core.utils.string;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @description: 文件路径工具
 **/
public class FilePathUtil {

    private FilePathUtil() {
    }

    /**
     * 在路径中 anchor 目录之后插入当天日期目录 yyyy/MM/dd，如 fileCenter/a/b -> fileCenter/2024/05/01/a/b；
     * 路径中无 anchor 目录时日期目录加在最前
     */
    public static String addDateDirectoriesToFilePath(String filePath, String anchor) {
        // A new formatter is created on each call because SimpleDateFormat must not be shared
        // across threads. The separators follow the running OS.
        String dateDirs = new SimpleDateFormat("yyyy" + File.separator + "MM" + File.separator + "dd").format(new Date());
        // The path must use File.separator. On Windows a "/"-separated path does not match and
        // gets the date prepended instead.
        int i = filePath.indexOf(anchor + File.separator);
        if (i < 0) {
            return dateDirs + File.separator + filePath;
        }
        // For example, with "fileCenter/a/b" the match is at i = 0 and end = 0 + 10 + 1 = 11, just
        // after the slash.
        int end = i + anchor.length() + 1;
        return filePath.substring(0, end) + dateDirs + File.separator + filePath.substring(end);
    }
}
