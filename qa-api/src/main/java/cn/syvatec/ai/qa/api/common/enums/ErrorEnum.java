/*
 * Defines the fixed set of outcome codes, each pairing a string code with a Chinese message, and
 * exposes them through IError and ZdEnum, whose dictionary code is the same string. getError,
 * isSuccesss and getDm all key on that code. Every code in the set is distinct, so a lookup by
 * code finds exactly one constant or none.
 */
package cn.syvatec.ai.qa.api.common.enums;

import cn.syvatec.ai.qa.api.common.exception.IError;

import org.apache.commons.lang3.StringUtils;

/**
 * 错误代码
 */
public enum ErrorEnum implements IError, ZdEnum {
    SUCCESS("0000", "success"),
    FAIL("0001", "fail"),

    /**
     * 数据库错误
     *
     */
    ADD_ERROR("2001", "新增异常"),
    UPDATE_ERROR("2002", "修改异常"),
    DELETE_INVALID("2003", "删除异常"),
    NOT_FOUND("2004", "查询异常"),
    ADD_UPDATE_ERROR("2005", "新增或修改异常"),
    VALIDATION_FAIL("2006", "数据与数据库数据不一致"),
    /**
     * 业务错误
     *
     */
    INTERNAL_SERVER_ERROR("3001", "代码未知错误"),
    ILLEGAL_ARGUMENT("3002", "非法入参"),
    PARAM_NULL("3003", "入参为空"),
    METHOD_NOT_ALLOWED_ERROR("3004", "方法不支持"),
    DATA_INIT_FAIL("3005", "数据初始失败"),
    FJ_PARAM_NULL("3006", "附件不能为空"),
    USER_NO_AUTH_FJ("3007", "用户无权操作该流程附件"),
    USER_NO_AUTH("3008", "用户无权操作该流程"),
    CHECK_FAIL("3009", "验证失败"),
    PZX_NOT_EXISTS("3010", "缺少配置项"),
    NO_DATA("3011", "数据库没数据"),
    TICKET_TIMEOUT("3012", "票据超时"),
    LYSJ_ERR("3013", "领域事件异常"),
    LCDY_NODATA("3014", "数据库没有对应的流程打印"),
    ILLEGAL_ROLE("3015", "角色非法，无查询权限"),
    MESSAGE_ERROR("3016", "消息发送错误"),
    USERNAME_PWD_ERROR("3017", "用户名或者密码错误"),
    WKYYH("3018", "无可预约号"),
    JKDYSB("3019", "接口调用失败"),
    PHONENULL("3020", "电话号码为空"),
    REQUSERIDORBEOPERATEUSERIDNULL("3021", "请求用户ID或者被操作人ID为空"),
    PARAM_DATANOTFOUND("3022", "未找到对应数据"),
    PZX_WRONG("3023", "配置项错误"),
    FJ_PARAM_NOTCOMPLETE("3024", "附件不完整"),
    NOENCRYPT_ARGUMENT("3025", "未加密入参"),
    ILLEGALAUTH_USER("3026", "用户没有访问该数据的权限"),
    PARAM_INCOMPLETE("3027", "参数不完整"),

    UN_AUTHORIZED("6666", "请重新登录"),

    /**
     * 附件
     *
     */
    FJ_FILE_NOTEXISTS("5001", "附件文件不存在"),

    /**
     * SERVICE异常
     *
     */
    SERVICE_ERROR("500", "服务器异常"),
    REOMTE_SERVICE_ERROR("503", "远程服务器异常");

    private String code;
    private String msg;

    ErrorEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    /**
     * Scans the constants in declaration order and returns the one whose code equals the argument.
     * It returns null when nothing matches; StringUtils.equals is null-safe, so a null code also
     * yields null.
     */
    public static ErrorEnum getError(String code) {
        for (ErrorEnum errorEnum : ErrorEnum.values()) {
            if (StringUtils.equals(errorEnum.getCode(), code)) {
                return errorEnum;
            }
        }
        return null;
    }

    @Override
    public boolean isSuccesss() {
        // Since codes are distinct, this is true only for SUCCESS ("0000"). FAIL ("0001") gives
        // false.
        return StringUtils.equals(code, SUCCESS.getCode());
    }

    @Override
    public String toString() {
        // Produces a JSON-shaped string whose quotes carry literal backslashes. For example,
        // SUCCESS renders as {\"code\":\"0000\",\"msg\":\"success\"}.
        return "{\\\"code\\\"" + ":\\\"" + code + "\\\",\\\"msg\\\":\\\"" + msg + "\\\"}";
    }

    @Override
    public String getDm() {
        // Returning the code makes ZdEnum.valueOf(code, ErrorEnum.class) resolve to the same
        // constant as getError(code).
        return code;
    }
}
