/*
 * Intercepts methods marked with the AuthCheck or RestAuthCheck annotations and lets them run only
 * when a user can be resolved. The AuthCheck advice asks the user service for the current user.
 * The RestAuthCheck advice reads a token from the servlet request (header, then parameter, then a
 * RequestEntity argument's head map), checks it with the auth service, and then looks up the user
 * by that token. On failure neither advice calls the target; the REST advice shapes its
 * unauthorized response to fit the target's declared return type.
 */
package cn.syvatec.ai.core.aop;

import cn.syvatec.ai.core.base.RequestEntity;
import cn.syvatec.ai.core.base.RestReturnResultDto;
import cn.syvatec.ai.core.base.ReturnResult;
import cn.syvatec.ai.core.constant.Constants;
import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.IError;
import cn.syvatec.ai.core.service.ServiceFactory;
import cn.syvatec.ai.core.service.auth.application.AuthService;
import cn.syvatec.ai.core.service.auth.domain.model.user.UserInfoDto;
import cn.syvatec.ai.core.service.user.application.UserService;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Aspect
@Component
public class AuthAop {
    private static final Logger log = LoggerFactory.getLogger(AuthAop.class);

    /**
     * Supplies the UserService and AuthService; both advices fetch services from it on each call
     * rather than keeping them in fields.
     */
    @Autowired
    ServiceFactory serviceFactory;

    /**
     * Matches any method carrying AuthCheck; checkAccessToken advises it.
     */
    @Pointcut("@annotation(cn.syvatec.ai.core.annotation.auth.AuthCheck)")
    public void authCheck() {
    }

    /**
     * Matches any method carrying RestAuthCheck; checkRestAccessToken advises it.
     */
    @Pointcut("@annotation(cn.syvatec.ai.core.annotation.auth.RestAuthCheck)")
    public void restAuthCheck() {
    }

    /**
     * 认证信息是否存在
     */
    @Around("authCheck()")
    public Object checkAccessToken(ProceedingJoinPoint point) throws Throwable {
        //未授权处理
        ReturnResult returnResult = ReturnResult.error(ErrorEnum.UN_AUTHORIZED);
        UserService userService = serviceFactory.getUserService();
        // Here authentication depends only on getCurrentUser returning a non-null user; no token
        // is read.
        UserInfoDto userInfoDto = userService.getCurrentUser();
        if (!Objects.isNull(userInfoDto)) {
            returnResult = null;
        }

        //继续执行
        if (!Objects.isNull(returnResult)) {
            // The unauthorized ReturnResult is returned whatever the intercepted method declares,
            // unlike the REST advice, which adapts to the return type.
            return returnResult;
        }
        return point.proceed();
    }

    /**
     * 认证信息是否存在
     */
    @Around("restAuthCheck()")
    public Object checkRestAccessToken(ProceedingJoinPoint point) throws Throwable {
        //获取请求
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();

        //未授权处理
        ReturnResult returnResult = ReturnResult.error(ErrorEnum.UN_AUTHORIZED);

        // Token lookup order is the TOKEN header, then the TOKEN request parameter; a non-blank
        // ACCESS_TOKEN in a RequestEntity head map, found below, overrides both.
        if (!Objects.isNull(request)) {
            Object[] args = point.getArgs();
            String token = request.getHeader(Constants.TOKEN);
            if (StringUtils.isBlank(token)) {
                token = request.getParameter(Constants.TOKEN);
            }
            if (StringUtils.isNotBlank(token)) {
                // Spaces become '+' again because URL form decoding of a parameter turns '+' into
                // a space, so "ab cd" becomes "ab+cd". A token taken later from the head map is
                // not rewritten.
                token = token.replace(" ", "+");
            }
            if (!Objects.isNull(args)) {
                for (Object arg : args) {
                    // Only the first RequestEntity whose head is a Map with a non-blank
                    // ACCESS_TOKEN is used; the break stops the scan there.
                    if (arg instanceof RequestEntity) {
                        RequestEntity requestEntity = (RequestEntity)arg;
                        if (!Objects.isNull(requestEntity.getHead()) && requestEntity.getHead() instanceof Map) {
                            Map head = (Map) requestEntity.getHead();
                            if (StringUtils.isNotBlank(MapUtils.getString(head, Constants.ACCESS_TOKEN))) {
                                token = MapUtils.getString(head, Constants.ACCESS_TOKEN);
                                break;
                            }
                        }
                    }
                }
            }
            AuthService authService = serviceFactory.getAuthService();
            // The token goes to checkToken even when no source supplied one. The error is cleared
            // only if the check succeeds and getUserByToken also returns a non-null user.
            IError iError = authService.checkToken(token);
            if (iError.isSuccesss()) {
                UserService userService = serviceFactory.getUserService();
                UserInfoDto userInfoDto = userService.getUserByToken(token);
                if (!Objects.isNull(userInfoDto)) {
                    returnResult = null;
                }
            }
        }


        // A non-null result means authorization failed: the failure is adapted to the target's
        // declared return type and the target is never invoked.
        if (!Objects.isNull(returnResult)) {
            //设置为非授权数据转换
            MethodSignature signature = (MethodSignature) point.getSignature();
            Class returnType = signature.getMethod().getReturnType();
            //判断返回类型是否为void
            if(returnType == void.class){
                HttpServletResponse response = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getResponse();
                try (ServletOutputStream servletOutputStream = response.getOutputStream()) {
                    servletOutputStream.write(returnResult.getMessage().getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    log.error("{} 请求返回值异常", request.getRequestURL(), e);
                }
            }else if(returnType.getName().equals(ReturnResult.class.getName())) {
                // Targets declaring ReturnResult receive the prepared error object unchanged.
                return returnResult;
            }else if(returnType.getName().equals(RestReturnResultDto.class.getName())) {
                try{
                    // An effectively final copy lets the anonymous IError capture the result,
                    // carrying over its code and message with success fixed to false.
                    ReturnResult finalReturnResult = returnResult;
                    IError iError=new IError() {
                        @Override
                        public String getCode() {
                            return finalReturnResult.getCode();
                        }
                        @Override
                        public String getMsg() {
                            return finalReturnResult.getMessage();
                        }
                        @Override
                        public boolean isSuccesss() {
                            return false;
                        }
                    };
                    // Wrapped as a RestReturnResultDto error for targets that declare that type.
                    return RestReturnResultDto.error(iError);
                } catch (Exception e) {
                    log.error("{} 请求返回值异常", request.getRequestURL(), e);
                }
            }
        } else {
            return point.proceed();
        }

        // Reached after the void branch, after a logged exception, or when the return type is none
        // of the three handled types; the caller then gets null.
        return null;
    }
}
