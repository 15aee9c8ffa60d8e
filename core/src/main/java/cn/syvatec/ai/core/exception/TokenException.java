/*
 * Token check failure as a BizException, built from a raw code and message or from an IError; it
 * adds no state of its own.
 */
package cn.syvatec.ai.core.exception;

/**
 * @description: token 校验异常
 **/
public class TokenException extends BizException {

    public TokenException(String code, String message) {
        super(code, message);
    }

    public TokenException(IError iError) {
        super(iError);
    }
}
