/*
 * Resolves the user behind the current HTTP request, or behind a given token or user id, from
 * login results cached in Redis. getCurrentUser asks getLoginResultDto for a token and its cached
 * login result. A successful result yields the user by its client id, or the embedded user info
 * when it has none. A token with no usable cached login is passed to the AuthService obtained from
 * ServiceFactory, which also serves id lookups.
 */
package cn.syvatec.ai.core.service.user.application.impl;

import cn.syvatec.ai.core.constant.Constants;
import cn.syvatec.ai.core.constant.UserRedisContants;
import cn.syvatec.ai.core.service.ServiceFactory;
import cn.syvatec.ai.core.service.auth.application.AuthService;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginResultDto;
import cn.syvatec.ai.core.service.auth.domain.model.user.UserInfoDto;
import cn.syvatec.ai.core.service.user.application.UserService;
import cn.syvatec.ai.core.utils.redis.RedisUtils;

import com.alibaba.fastjson.JSON;

import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Registered under an explicit bean name, so callers can inject this implementation by that name.
 */
@Service("olcommonUserServiceImpl")
public class OlcommonUserServiceImpl implements UserService {
    private static final Logger log = LoggerFactory.getLogger(OlcommonUserServiceImpl.class);
    @Autowired
    private RedisUtils redisUtils;

    @Autowired
    private ServiceFactory serviceFactory;

    @Override
    public UserInfoDto getCurrentUser() {
        // RequestContextHolder returns null when no request is bound to the current thread, and
        // the method then returns null.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (!Objects.isNull(attributes)) {
            HttpServletRequest httpServletRequest = attributes.getRequest();
            if (!Objects.isNull(httpServletRequest)) {
                LoginResultDto loginResultDto = getLoginResultDto(httpServletRequest);
                // A successful login with a client id is resolved by that id through the auth
                // service; otherwise the user info stored in the login result is returned as is.
                if (!Objects.isNull(loginResultDto) && loginResultDto.isSuccesss()) {
                    if (StringUtils.isNotBlank(loginResultDto.getClientId())) {
                        return getUserByUserid(loginResultDto.getClientId());
                    } else {
                        return loginResultDto.getUserInfoDto();
                    }
                } else if (!Objects.isNull(loginResultDto) && StringUtils.isNotBlank(loginResultDto.getToken())) {
                    // Reached only when a token was found but no successful cached login came with
                    // it.
                    AuthService authService = serviceFactory.getAuthService();
                    return authService.getUserInfoByToken(loginResultDto.getToken());
                }
            }
        }
        return null;
    }

    /**
     * Returns null when no token is found, the cached login result when it parsed and succeeded,
     * and otherwise a result carrying only the token.
     */
    private LoginResultDto getLoginResultDto(HttpServletRequest httpServletRequest) {
        if (!Objects.isNull(httpServletRequest)) {
            // Token lookup order is session-bound Redis entry, then "token" header, then request
            // attribute, then request parameter, then "access_token" header and parameter; the
            // first non-blank value wins.
            String redisKey = UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(httpServletRequest.getSession().getId());
            // getSession() creates a session if the request has none, so a first request gets a
            // fresh id whose key holds nothing and the header sources are tried next.
            String token = redisUtils.getStringValue(redisKey);
            if (StringUtils.isBlank(token)) {
                token = httpServletRequest.getHeader(Constants.TOKEN);
            }
            if (StringUtils.isBlank(token)) {
                token = (String) httpServletRequest.getAttribute(Constants.TOKEN);
            }
            if (StringUtils.isBlank(token)) {
                token = httpServletRequest.getParameter(Constants.TOKEN);
            }
            if (StringUtils.isBlank(token)) {
                // When both are non-blank, the access_token header wins over the access_token
                // parameter.
                token = StringUtils.defaultIfBlank(httpServletRequest.getHeader(Constants.ACCESS_TOKEN), httpServletRequest.getParameter(Constants.ACCESS_TOKEN));
            }
            if (StringUtils.isNotBlank(token)) {
                // Turns spaces back into '+', so a token whose '+' signs became spaces through URL
                // form decoding still matches its Redis key.
                token = token.replace(" ", "+");
            }
            // Only whether a token exists is logged, never the token itself.
            log.info("****getCurrentUser*****token present:{} ", StringUtils.isNotBlank(token));
            if (StringUtils.isNotBlank(token)) {
                String userInfo = redisUtils.getStringValue(UserRedisContants.getUserinfoByTokenPrefixRedisKey(token));
                log.info("****getCurrentUser*****userInfo found:{} ", StringUtils.isNotBlank(userInfo));
                if (StringUtils.isNotBlank(userInfo)) {
                    // A parsed result that is not successful falls through to the token-only stub
                    // below.
                    LoginResultDto loginResultDto = JSON.parseObject(userInfo, LoginResultDto.class);
                    if (!Objects.isNull(loginResultDto) && loginResultDto.isSuccesss()) {
                        return loginResultDto;
                    }
                }
                //没有登录信息，但是有token,可以通过token获得
                LoginResultDto loginResultDto = new LoginResultDto();
                // Only the token is set here, so getCurrentUser sends it to the auth service
                // unless the stub reports success.
                loginResultDto.setToken(token);
                return loginResultDto;
            }
        }
        return null;
    }

    @Override
    public UserInfoDto getUserByToken(String token) {
        // Follows the same cache-then-auth-service order as getCurrentUser, but for a token the
        // caller supplies; a blank token gives null.
        if (StringUtils.isNotBlank(token)) {
            token = token.replace(" ", "+");
            log.info("****getUserByToken*****token present:{} ", true);
            String userInfo = redisUtils.getStringValue(UserRedisContants.getUserinfoByTokenPrefixRedisKey(token));
            if (StringUtils.isNotBlank(userInfo)) {
                log.info("****getUserByToken*****userInfo found:{} ", true);
                LoginResultDto loginResultDto = JSON.parseObject(userInfo, LoginResultDto.class);
                if (!Objects.isNull(loginResultDto) && loginResultDto.isSuccesss()) {
                    if (StringUtils.isNotBlank(loginResultDto.getClientId())) {
                        return getUserByUserid(loginResultDto.getClientId());
                    } else {
                        return loginResultDto.getUserInfoDto();
                    }
                }
            }
            // Reached on a cache miss or an unsuccessful cached login, so the auth service
            // resolves the token directly.
            AuthService authService = serviceFactory.getAuthService();
            return authService.getUserInfoByToken(token);
        }
        return null;
    }

    @Override
    public UserInfoDto getUserByUserid(String userId) {
        // The client id from a login result is passed here as the user id.
        AuthService authService = serviceFactory.getAuthService();
        return authService.getUserInfoByUserId(userId);
    }
}
