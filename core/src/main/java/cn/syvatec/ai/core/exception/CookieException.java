/*
 * Runtime exception that pairs an IError with an optional message text. The (code, message)
 * constructor builds its own anonymous IError from the two strings, while the other constructors
 * take an existing IError and pass the message or the IError's text to RuntimeException. Lombok
 * @Data generates accessors for both fields, and GlobalExceptionHandler reads the IError through
 * getIError().
 */
package cn.syvatec.ai.core.exception;

import cn.syvatec.ai.core.enums.ErrorEnum;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

@Data
public class CookieException extends RuntimeException {

    /**
     * The error descriptor that handlers read the code and text from.
     */
    private IError iError;
    private String message;

    public CookieException(String code, String message) {
        // Anonymous IError that captures both constructor arguments, so getCode and getMsg return
        // exactly what was passed in.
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
                // Success is decided by the code alone. For example, a code equal to
                // ErrorEnum.SUCCESS.getCode() reports true whatever the message says, and
                // StringUtils.equals treats a null code as not matching a non-null success code.
                return StringUtils.equals(code, ErrorEnum.SUCCESS.getCode());
            }
        };
        this.iError = iError;
        this.message = message;
    }

    public CookieException(IError iError) {
        super(iError.getMsg());
        this.iError = iError;
    }

    public CookieException(IError iError, Throwable cause) {
        super(iError.getMsg(), cause);
        this.iError = iError;
    }

    public CookieException(IError iError, String message) {
        super(message);
        this.iError = iError;
        this.message = message;
    }

    public CookieException(IError iError, String message, Throwable cause) {
        super(message, cause);
        this.iError = iError;
        this.message = message;
    }
}
