/*
 * Runs after Spring MVC turns each request body into an object. If the body is a ResultDesensitize
 * whose allmessage flag is set, it marks the current servlet request with an allmessage attribute.
 * It then passes every non-null body to EncryptUtil.decryptObj and rejects the request with
 * ParamException when that returns false. CustomResponseBodyAdviceAdapter reads the same request
 * attribute later, so the two advices share state through the request.
 */
package cn.syvatec.ai.core.advice;

import cn.syvatec.ai.core.base.ResultDesensitize;
import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.ParamException;
import cn.syvatec.ai.core.utils.encryption.EncryptUtil;

import java.lang.reflect.Type;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.MethodParameter;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.servlet.mvc.method.annotation.RequestBodyAdviceAdapter;

@ControllerAdvice
public class CustomRequestBodyAdviceAdapter extends RequestBodyAdviceAdapter {
    private static final Logger log = LoggerFactory.getLogger(CustomRequestBodyAdviceAdapter.class);

    /**
     * Resolves to the request currently being handled and is used to reach its HttpServletRequest.
     */
    @Autowired
    NativeWebRequest webRequest;

    @Override
    public Object afterBodyRead(Object body, HttpInputMessage inputMessage, MethodParameter parameter, Type targetType, Class<? extends HttpMessageConverter<?>> converterType) {
        // The flag is recorded before decryption, so it stays set on the request even when
        // decryption then fails.
        if (!Objects.isNull(body) && body instanceof ResultDesensitize) {
            if (((ResultDesensitize) body).isAllmessage()) {
                HttpServletRequest httpServletRequest = webRequest.getNativeRequest(HttpServletRequest.class);
                httpServletRequest.setAttribute("allmessage", true);
            }
        }
        // A null body, such as an absent optional body, skips decryption and passes through
        // unchanged.
        if (!Objects.isNull(body)) {
            boolean jm = EncryptUtil.decryptObj(body);
            if (!jm) {
                throw new ParamException(ErrorEnum.ILLEGAL_ARGUMENT, ErrorEnum.ILLEGAL_ARGUMENT.getMsg());
            }
        }

        return super.afterBodyRead(body, inputMessage, parameter, targetType, converterType);
    }


    @Override
    public boolean supports(MethodParameter methodParameter, Type targetType, Class<? extends HttpMessageConverter<?>> converterType) {
        // Applies to every body parameter, whatever its type or converter.
        return true;

    }
}
