package cn.syvatec.ai.core.utils.string;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * @description: 字符串工具
 **/
public class StringUtil {

    private StringUtil() {
    }

    /**
     * 任一参数为 null 或 "" 时为 true
     */
    public static boolean isContainEmpty(String... css) {
        // An explicit null array gives true. Calling with no arguments gives false.
        return css == null || StringUtils.isAnyEmpty(css);
    }

    /**
     * 两串逐字符交叉拼接，较长者余下部分接在末尾，如 ("abc","12345") -> "a1b2c345"
     */
    public static String crossCombine(String first, String second) {
        // null is treated as "", so crossCombine(null, "ab") gives "ab".
        String a = StringUtils.defaultString(first);
        String b = StringUtils.defaultString(second);
        StringBuilder sb = new StringBuilder(a.length() + b.length());
        for (int i = 0; i < Math.max(a.length(), b.length()); i++) {
            if (i < a.length()) {
                sb.append(a.charAt(i));
            }
            if (i < b.length()) {
                sb.append(b.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * 文件扩展名（不含点），无扩展名为 ""
     */
    public static String getFileType(String fileName) {
        // For example, "a.tar.gz" gives "gz". A null name gives "".
        return StringUtils.defaultString(FilenameUtils.getExtension(fileName));
    }
}
