/*
 * Resolves the current user where lookups are handed to an AuthService chosen per session. The
 * token is sought under the session's Redis key, then in request headers, attributes and
 * parameters, then in the web-access-token cookie. The cached LoginResultDto is then read by
 * token. On a miss, the yydm stored in Redis for the session picks a system-specific AuthService
 * through ServiceFactory. The default AuthService is used when no LoginSystemEnum matches. All
 * three public methods read the request bound to the current thread, so they expect to run inside
 * a web request.
 */
package cn.syvatec.ai.core.service.user.application.impl;

import cn.syvatec.ai.core.constant.ComponentConstants;
import cn.syvatec.ai.core.constant.Constants;
import cn.syvatec.ai.core.constant.UserRedisContants;
import cn.syvatec.ai.core.enums.LoginSystemEnum;
import cn.syvatec.ai.qa.api.common.enums.ZdEnum;
import cn.syvatec.ai.core.service.ServiceFactory;
import cn.syvatec.ai.core.service.auth.application.AuthService;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginResultDto;
import cn.syvatec.ai.core.service.auth.domain.model.user.UserInfoDto;
import cn.syvatec.ai.core.service.user.application.UserService;
import cn.syvatec.ai.core.utils.redis.RedisUtils;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Service("UserServiceImpl")
public class UserServiceImpl implements UserService {
    private static final Logger log = LoggerFactory.getLogger(UserServiceImpl.class);

    @Autowired
    private RedisUtils redisUtils;
    @Autowired
    private ServiceFactory serviceFactory;
    @Autowired
    ComponentConstants componentConstants;
	/**
	 * Returns null when no request is bound or no token is found. A cached successful result gives
	 * its user, or a lookup by clientId when one is set. A token-only result is resolved by an
	 * AuthService.
	 */
	@Override
    public UserInfoDto getCurrentUser() {
        RequestAttributes ra = RequestContextHolder.getRequestAttributes();
        if (ra == null) {
            return null;
        }
        HttpServletRequest request = ((ServletRequestAttributes) ra).getRequest();
        if (Objects.isNull(request)) {
            return null;
        }
        LoginResultDto loginResultDto = getLoginResultDto(request);
        if (Objects.nonNull(loginResultDto) && loginResultDto.isSuccesss()) {
            if (StringUtils.isNotBlank(loginResultDto.getClientId())) {
                return getUserByUserid(loginResultDto.getClientId());
            }
            return loginResultDto.getUserInfoDto();
        }
        if (Objects.nonNull(loginResultDto) && StringUtils.isNotBlank(loginResultDto.getToken())) {
            // Only this method falls back to getAuthServiceKey when the session has no stored
            // yydm. getUserByToken and getUserByUserid pass the raw value to ZdEnum.valueOf.
            String yydm = redisUtils.getStringValue(UserRedisContants.getApiauthYydmBySessionPrefixRedisKey(request.getSession().getId()));
            if (StringUtils.isBlank(yydm)) {
                yydm = componentConstants.getAuthServiceKey();
            }
            // When the lookup gives null, the default AuthService from ServiceFactory handles the
            // token.
            LoginSystemEnum  loginSystemEnum = ZdEnum.valueOf(yydm, LoginSystemEnum.class);
            AuthService authService ;
            if(Objects.nonNull(loginSystemEnum)){
                authService = serviceFactory.getSystemAuthService(loginSystemEnum);
            }else{
                authService = serviceFactory.getAuthService();
            }
            if (StringUtils.isNotBlank(loginResultDto.getToken())){
                return authService.getUserInfoByToken(loginResultDto.getToken());
            }
        }
        return null;
    }

    /**
     * Returns null when no token is found, and the cached result when it is successful. Otherwise
     * it returns a result holding only the token. A cached entry that is not successful therefore
     * still leads getCurrentUser to query the AuthService.
     */
    private LoginResultDto getLoginResultDto(HttpServletRequest request) {
        if (Objects.nonNull(request)) {
            String key = UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(request.getSession().getId());
            String token = redisUtils.getStringValue(key);
            if (StringUtils.isBlank(token)) {
                // Unlike ScpV4UserServiceImpl, all "token" sources are tried before any
                // "access_token" source.
                List<String> tokenSources = Arrays.asList(request.getHeader(Constants.TOKEN), (String) request.getAttribute(Constants.TOKEN), request.getParameter(Constants.TOKEN), request.getHeader(Constants.ACCESS_TOKEN), (String) request.getAttribute(Constants.ACCESS_TOKEN), request.getParameter(Constants.ACCESS_TOKEN));
                for (String source : tokenSources) {
                    if (StringUtils.isNotBlank(source)) {
                        token = source;
                        break;
                    }
                }
            }
            if (StringUtils.isBlank(token)) {
                Cookie[] cookies = request.getCookies();
                if (cookies != null) {
                    for (Cookie cookie : cookies) {
                        if ("web-access-token".equals(cookie.getName())) {
                            token = cookie.getValue();
                            break;
                        }
                    }
                }
            }
            log.info("****web-access-token--token resolved");
            if (StringUtils.isNotBlank(token)) {
                // The space-to-plus replacement runs after every source, including the session
                // key. For example, "ab cd" becomes "ab+cd" before the Redis lookup.
                token = token.replace(" ", "+");
            }
            log.info("****getCurrentUser*****source--token resolved");
            if (StringUtils.isNotBlank(token)) {
                String userInfo = redisUtils.getStringValue(UserRedisContants.getUserinfoByTokenPrefixRedisKey(token));
                log.info("****getCurrentUser*****userInfo found:{} ", StringUtils.isNotBlank(userInfo));
                if (StringUtils.isNotBlank(userInfo)) {
                    LoginResultDto loginResultDto = JSON.parseObject(userInfo, LoginResultDto.class);
                    if (Objects.nonNull(loginResultDto) && loginResultDto.isSuccesss()) {
                        return loginResultDto;
                    }
                }
                // 如果没有用户信息，则返回登录结果
                LoginResultDto loginResultDto = new LoginResultDto();
                loginResultDto.setToken(token);
                return loginResultDto;
            }
        }
        return null;
    }

    @Override
    public UserInfoDto getUserByToken(String token) {
        // Normalizes spaces to plus signs, then checks the token cache. A cached success with a
        // clientId goes to getUserByUserid. Any other case, including a cache miss, asks the
        // AuthService picked by the session's yydm.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        if (StringUtils.isNotBlank(token)) {
            token = token.replace(" ", "+");
            log.info("****getUserByToken*****");
            String userInfo = redisUtils.getStringValue(UserRedisContants.getUserinfoByTokenPrefixRedisKey(token));
            if (StringUtils.isNotBlank(userInfo)) {
                log.info("****getUserByToken*****userInfo found");
                LoginResultDto loginResultDto = JSON.parseObject(userInfo, LoginResultDto.class);
                if (Objects.nonNull(loginResultDto) && loginResultDto.isSuccesss()) {
                    if (StringUtils.isNotBlank(loginResultDto.getClientId())) {
                        return getUserByUserid(loginResultDto.getClientId());
                    }
                    return loginResultDto.getUserInfoDto();
                }
            }
            String yydm = redisUtils.getStringValue(UserRedisContants.getApiauthYydmBySessionPrefixRedisKey(request.getSession().getId()));
            LoginSystemEnum  loginSystemEnum = ZdEnum.valueOf(yydm, LoginSystemEnum.class);
            AuthService authService ;
            if(Objects.nonNull(loginSystemEnum)){
                authService = serviceFactory.getSystemAuthService(loginSystemEnum);
            }else{
                authService = serviceFactory.getAuthService();
            }
            return authService.getUserInfoByToken(token);
        }
        return null;
    }

    @Override
    public UserInfoDto getUserByUserid(String userId) {
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        String yydm = redisUtils.getStringValue(UserRedisContants.getApiauthYydmBySessionPrefixRedisKey(request.getSession().getId()));
        LoginSystemEnum  loginSystemEnum = ZdEnum.valueOf(yydm, LoginSystemEnum.class);
        AuthService authService ;
        if(Objects.nonNull(loginSystemEnum)){
            authService = serviceFactory.getSystemAuthService(loginSystemEnum);
        }else{
            authService = serviceFactory.getAuthService();
        }
        return authService.getUserInfoByUserId(userId);
    }
}
