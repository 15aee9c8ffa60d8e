/*
 * Logs the current user out through AuthService. On success it removes the session's cached login
 * token from Redis and invalidates the HTTP session. Whatever status logout reports is passed back
 * to the caller.
 */
package cn.syvatec.ai.core.interfaces.controller.login;

import cn.syvatec.ai.core.base.ReturnResult;
import cn.syvatec.ai.core.constant.UserRedisContants;
import cn.syvatec.ai.core.exception.IError;
import cn.syvatec.ai.core.service.ServiceFactory;
import cn.syvatec.ai.core.service.auth.application.AuthService;
import cn.syvatec.ai.core.utils.redis.RedisUtils;

import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/api/logout/v1")
public class LogoutController {
    private static final Logger log = LoggerFactory.getLogger(LogoutController.class);

    @Autowired
    private ServiceFactory serviceFactory;

    @Autowired
    private RedisUtils redisUtils;

    @GetMapping("/simplelogout")
    @ResponseBody
    public ReturnResult simplelogout(HttpServletRequest request) {
        AuthService authService = serviceFactory.getAuthService();
        IError iError = authService.logout();
        // Cleanup happens only when logout reports success. A null or failed result leaves the
        // Redis entry and the session untouched.
        if (Objects.nonNull(iError) && iError.isSuccesss()) {
            // The key must be deleted before invalidating. After invalidate, getSession() would
            // create a new session with a different id, and the cached token key could no longer
            // be located.
            redisUtils.deleteKey(UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(request.getSession().getId()));
            request.getSession().invalidate();
        }

        // The response is built from the IError returned by logout in every case.
        return ReturnResult.error(iError);
    }

}
