/*
 * Status codes for validity, where "0" maps to 无效 and "1" maps to 有效.
 */
package cn.syvatec.ai.core.service.setting.domian.enums;

public enum YxztEnum {
    /**
     * 系统字典：有效状态
     */
    YXZT_INVAILD("0","无效"),
    YXZT_VAILD("1","有效");
    private String code;
    private String value;

    /**
     * Linear search over the constants; an unknown or null code returns null, because equals is
     * called on each constant's code.
     */
    public static String getVale(String code) {
        for (YxztEnum xq : YxztEnum.values()) {
            if (xq.code.equals(code)) {
                return xq.getValue();
            }
        }
        return null;
    }
    public String getCode() {
        return code;
    }
    public String getValue() {
        return value;
    }
    YxztEnum(String code, String value) {
        this.code = code;
        this.value = value;
    }
}
