/*
 * Runtime business exception carrying an IError and a message, built from a bare code and message
 * or from an existing IError with an optional message and cause.
 */
package cn.syvatec.ai.core.exception;

import cn.syvatec.ai.core.enums.ErrorEnum;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * @description: 业务异常
 **/
@Data
public class BizException extends RuntimeException {

    private IError iError;
    private String message;

    /**
     * This form calls no message-taking super constructor, so the Lombok getter for the message
     * field, which overrides Throwable.getMessage, is what still answers the message.
     */
    public BizException(String code, String message) {
        // Wraps the raw code and message in an anonymous IError whose success test compares the
        // code with ErrorEnum.SUCCESS's code.
        IError iError = new IError() {

            @Override
            public String getCode() {
                return code;
            }

            @Override
            public String getMsg() {
                return message;
            }

            @Override
            public boolean isSuccesss() {
                return StringUtils.equals(code, ErrorEnum.SUCCESS.getCode());
            }
        };
        this.iError = iError;
        this.message = message;
    }

    public BizException(IError iError) {
        // iError must be non-null; its msg becomes the message.
        this(iError, iError.getMsg());
    }

    public BizException(IError iError, Throwable cause) {
        this(iError, iError.getMsg(), cause);
    }

    /**
     * The message may differ from iError.getMsg(), which adds detail while keeping the error code.
     */
    public BizException(IError iError, String message) {
        super(message);
        this.iError = iError;
        this.message = message;
    }

    public BizException(IError iError, String message, Throwable cause) {
        super(message, cause);
        this.iError = iError;
        this.message = message;
    }
}
