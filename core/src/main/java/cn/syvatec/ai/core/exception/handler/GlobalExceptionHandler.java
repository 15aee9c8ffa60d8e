/*
 * Turns exceptions thrown from controllers into ReturnResult bodies and logs each one with its
 * stack trace. Spring dispatches each exception to the handler whose declared type is its closest
 * match. A ParamException therefore reaches handleParamException rather than handleBaseException,
 * and the Exception handler only catches what no more specific handler matches.
 */
package cn.syvatec.ai.core.exception.handler;

import cn.syvatec.ai.core.base.ReturnResult;
import cn.syvatec.ai.core.exception.BizException;
import cn.syvatec.ai.core.exception.ParamException;
import cn.syvatec.ai.core.exception.TokenException;

import lombok.extern.slf4j.Slf4j;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @description: 全局异常处理器
 **/
@Slf4j
@Configuration
@ControllerAdvice
public class GlobalExceptionHandler {

    /**
     * Fallback for any exception without a closer handler. It returns the generic error result, so
     * no code or message from the exception reaches the client.
     */
    @ResponseBody
    @ExceptionHandler(value = Exception.class)
    public ReturnResult<String> handleGlobalException(Exception ex) {
        log.error("异常日志详情:", ex);
        return ReturnResult.error();
    }

    @ResponseBody
    @ExceptionHandler(value = BizException.class)
    public ReturnResult<String> handleBaseException(BizException ex) {
        log.error("通用业务异常日志详情:", ex);
        // Both the code and the text come from the exception's IError, not from the exception's
        // own message.
        return ReturnResult.error(ex.getIError().getCode(), ex.getIError().getMsg());
    }

    @ResponseBody
    @ExceptionHandler(value = ParamException.class)
    public ReturnResult<String> handleParamException(ParamException ex) {
        log.error("参数业务异常日志详情:", ex);
        // Unlike handleBaseException, the text sent back is the exception's getMessage(), so a
        // message passed to the constructor overrides the IError's own text.
        return ReturnResult.error(ex.getIError().getCode(), ex.getMessage());
    }

    @ResponseBody
    @ExceptionHandler(value = TokenException.class)
    public ReturnResult<String> handleTokenException(TokenException ex) {
        log.error("token异常日志详情:", ex);
        // The whole IError is handed to ReturnResult.error.
        return ReturnResult.error(ex.getIError());
    }

}
