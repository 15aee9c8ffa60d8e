/*
 * Uniform result whose factories fill code and message from ErrorEnum, an IError or raw strings;
 * success is judged only by comparing the code with the success code.
 */
package cn.syvatec.ai.core.base;

import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.IError;

import lombok.Data;
import lombok.NoArgsConstructor;
import org.apache.commons.lang3.StringUtils;

import java.util.Objects;

/**
 * @description: 统一返回结果 {code, message, data}
 **/
@Data
@NoArgsConstructor
public class ReturnResult<T> {

    private String code;
    private String message;
    private T data;

    public ReturnResult(String code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static <T> ReturnResult<T> success(Object data) {
        // The cast is unchecked; data is kept under the caller's chosen T.
        return new ReturnResult<>(ErrorEnum.SUCCESS.getCode(), ErrorEnum.SUCCESS.getMsg(), (T) data);
    }

    public static <T> ReturnResult<T> error() {
        // The no-argument form falls back to ErrorEnum.FAIL.
        return error(ErrorEnum.FAIL);
    }

    /**
     * A null error answers the generic failure; a success-coded error gives a success result.
     */
    public static <T> ReturnResult<T> error(IError iError) {
        IError error = Objects.isNull(iError) ? ErrorEnum.FAIL : iError;
        return new ReturnResult<>(error.getCode(), error.getMsg(), null);
    }

    public static <T> ReturnResult<T> error(String code, String msg) {
        // The code is free text; passing the success code here makes isSuccess true even though
        // the result came from error().
        return new ReturnResult<>(code, msg, null);
    }

    /**
     * Takes Object rather than T and casts unchecked, so any value is accepted.
     */
    public void setData(Object data) {
        this.data = (T) data;
    }

    public boolean isSuccess() {
        // StringUtils.equals is null-safe, so a null code gives false.
        return StringUtils.equals(code, ErrorEnum.SUCCESS.getCode());
    }
}
