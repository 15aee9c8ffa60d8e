/*
 * BizException subtype for parameter errors. Each constructor forwards its arguments unchanged to
 * the matching BizException constructor, so GlobalExceptionHandler can map this type separately
 * from other business errors.
 */
package cn.syvatec.ai.core.exception;

/**
 * @description: 参数异常类
 **/
public class ParamException extends BizException {

    public ParamException(IError iError) {
        super(iError);
    }

    public ParamException(IError iError, Throwable cause) {
        super(iError, cause);
    }

    public ParamException(IError iError, String message) {
        super(iError, message);
    }

    public ParamException(IError iError, String message, Throwable cause) {
        super(iError, message, cause);
    }
}
