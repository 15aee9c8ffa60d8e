/*
 * Token and verification error codes 6001 to 6007 with their messages, exposed through IError.
 */
package cn.syvatec.ai.core.enums;

import cn.syvatec.ai.core.exception.IError;

import org.apache.commons.lang3.StringUtils;

/**
 * token 错误枚举
 *
 *
 */
public enum TokenErrorEnum  implements IError {

    SIGNATURE_VERIFICATION_ERROR("6001","无效签名"),
    TOKEN_EXPIRED_ERROR("6002","token过期"),
    ALGORITHM_MISMATCH_ERROR("6003","token算法不一致"),
    EMPTY_TOKEN_ERROR("6004","token信息为空"),
    OTHER_TOKEN_ERROR("6005","token失效"),
    GET_ACCESSTOKEN_FAILED("6006","token获取失败"),
    YZM_FAILED("6007","验证码错误"),
    ;

    private String code;
    private String msg;

    /**
     * Compares against ErrorEnum.SUCCESS's "0000", which none of these codes equal, so it returns
     * false for every constant.
     */
    @Override
    public boolean isSuccesss() {
        return StringUtils.equals(code,ErrorEnum.SUCCESS.getCode());
    }

    TokenErrorEnum(String code, String msg) {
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
