/*
 * Error codes paired with message text, implementing IError so that callers read getCode, getMsg
 * and isSuccesss. getError turns a code string back into its constant, and only SUCCESS counts as
 * success.
 */
package cn.syvatec.ai.core.enums;

import cn.syvatec.ai.core.exception.IError;

import org.apache.commons.lang3.StringUtils;

/**
 * 不规范的错误枚举编码
 *
 *
 */
public enum ErrorEnum implements IError {

    SUCCESS("0000","success"),
    FAIL("0001","fail"),
    ADD_ERROR("2001","新增异常"),
    UPDATE_ERROR("2002","修改异常"),
    DELETE_INVALID("2003","删除异常"),
    NOT_FOUND("2004","查询异常"),
    ADD_UPDATE_ERROR("2005","新增或修改异常"),
    VALIDATION_FAIL("2006","前端数据与数据库数据不一致"),
    INTERNAL_SERVER_ERROR("3001","代码未知错误"),
    ILLEGAL_ARGUMENT("3002","非法入参"),
    PARAM_NULL("3003","入参为空"),
    METHOD_NOT_ALLOWED_ERROR("3004","方法不支持"),
    DATA_INIT_FAIL("3005","数据初始失败"),
    FJ_PARAM_NULL("3006","附件不能为空"),
    USER_NO_AUTH_FJ("3007","用户无权操作该流程附件"),
    USER_NO_AUTH("3008","用户无权操作该流程"),
    CHECK_FAIL("3009","验证失败"),
    PZX_NOT_EXISTS("3010","缺少配置项"),
    NO_DATA("3011","数据库没数据"),
    TICKET_TIMEOUT("3012","票据超时"),
    LYSJ_ERR("3013","领域事件异常"),
    LCDY_NODATA("3014","数据库没有对应的流程打印"),
    ILLEGAL_ROLE("3015","角色非法，无查询权限"),
    MESSAGE_ERROR("3016","消息发送错误"),
    USERNAME_PWD_ERROR("3017","用户名或者密码错误"),
    WKYYH("3018","无可预约号"),
    JKDYSB("3019","接口调用失败"),
    PHONENULL("3020","电话号码为空"),
    REQUSERIDORBEOPERATEUSERIDNULL("3021","请求用户ID或者被操作人ID为空"),
    PARAM_DATANOTFOUND("3022","未找到对应数据"),
    PZX_WRONG("3023","配置项错误"),
    FJ_PARAM_NOTCOMPLETE("3024","附件不完整"),


    /**
     * Each code here is unique, though the codes are not in numeric order. getError returns the
     * first match, so it relies on that uniqueness, and a new constant needs an unused code.
     */
    UN_AUTHORIZED("6666","请重新登录"),
    FJ_FILE_NOTEXISTS("5001","附件文件不存在"),
    SERVICE_ERROR("500","服务器异常"),
    REOMTE_SERVICE_ERROR("503","远程服务器异常"),
    ;

    private String code;
    private String msg;

    /**
     * Scans linearly with the null-safe StringUtils.equals: "3002" yields ILLEGAL_ARGUMENT, while
     * null or an unlisted code such as "9999" yields null, so callers must check the result.
     */
    public static ErrorEnum getError(String code){
        for(ErrorEnum errorEnum : ErrorEnum.values()){
            if(StringUtils.equals(errorEnum.getCode(),code)){
                return errorEnum;
            }
        }
        return null;
    }


    @Override
    public boolean isSuccesss() {
        return StringUtils.equals(code,ErrorEnum.SUCCESS.getCode());
    }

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
}
