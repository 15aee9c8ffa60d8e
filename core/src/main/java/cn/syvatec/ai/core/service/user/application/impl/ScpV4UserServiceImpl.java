/*
 * Resolves the user behind the current web request for a setup whose user data comes from a remote
 * account service reached through UserApiFeign. getCurrentUser looks for a token in a fixed order:
 * first under the session's Redis key, then in request headers, attributes and parameters, then in
 * the web-access-token cookie. It then reads the cached LoginResultDto stored under that token. On
 * a cache miss, getUserByToken calls the remote service with the token as a Bearer credential,
 * then converts and desensitizes the user. It writes the result back to Redis under the token key
 * so later lookups hit the cache.
 */
package cn.syvatec.ai.core.service.user.application.impl;

import cn.syvatec.ai.core.constant.ComponentConstants;
import cn.syvatec.ai.core.constant.Constants;
import cn.syvatec.ai.core.constant.UserRedisContants;
import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.TokenException;
import cn.syvatec.ai.core.service.auth.application.convert.UserInfoConverter;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginResultDto;
import cn.syvatec.ai.core.service.auth.domain.model.user.UserInfoDto;
import cn.syvatec.ai.core.service.auth.domain.model.user.UserInfoRoleDto;
import cn.syvatec.ai.core.service.auth.domain.model.user.scpV4.UserDTO;
import cn.syvatec.ai.core.service.user.application.UserService;
import cn.syvatec.ai.core.utils.bean.BeanConvertUtil;
import cn.syvatec.ai.core.utils.desensitization.DesensitizedUtil;
import cn.syvatec.ai.core.utils.redis.RedisUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.common.collect.Lists;
import com.supermap.basic.platform.api.feign.account.UserApiFeign;
import com.supermap.basic.platform.api.model.base.ReturnResult;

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

@Service
public class ScpV4UserServiceImpl implements UserService {
    private static final Logger log = LoggerFactory.getLogger(ScpV4UserServiceImpl.class);

    @Autowired
    private RedisUtils redisUtils;
    @Autowired
    private UserApiFeign userApiFeign;
    @Autowired
    ComponentConstants componentConstants;
	/**
	 * Returns null outside a request thread or when no token is found. A cached successful result
	 * gives its user directly, or a lookup by clientId when that is set. A result that carries
	 * only a token falls through to getUserByToken, which may call the remote service.
	 */
	@Override
    public UserInfoDto getCurrentUser() {
        HttpServletRequest request = getCurrentRequest();
        if (request == null) {
            log.info("无法获取当前请求上下文");
            return null;
        }
        // 2. 获取登录结果DTO
        LoginResultDto loginResult = getLoginResultDto(request);
        if (loginResult == null) {
            return null;
        }
        if (loginResult.isSuccesss()) {
            if (StringUtils.isNotBlank(loginResult.getClientId())) {
                return getUserByUserid(loginResult.getClientId());
            }
            return loginResult.getUserInfoDto();
        }
        if (StringUtils.isNotBlank(loginResult.getToken())) {
            return getUserByToken(loginResult.getToken());
        }
        return null;
    }

    private LoginResultDto getLoginResultDto(HttpServletRequest request) {

        // 1. 尝试从Redis中获取Token
        String sessionKey = UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(request.getSession().getId());
        // The session-bound token is read first, so it wins over any token the request itself
        // carries.
        String token = redisUtils.getStringValue(sessionKey);

        // 2. 如果Redis中没有，则从请求参数/头/属性中获取Token
        if (StringUtils.isBlank(token)) {
            token = resolveTokenFromRequest(request);
        }

        // 3. 如果还是没有Token，则从Cookie中获取
        if (StringUtils.isBlank(token)) {
            token = getTokenFromCookies(request);
        }
        return processToken(token);
    }

    /**
     * 从请求中解析Token
     */
    private String resolveTokenFromRequest(HttpServletRequest request) {
        // The list order sets the precedence: both headers, then both attributes, then both
        // parameters, with TOKEN ahead of ACCESS_TOKEN at each level. The first non-blank value
        // wins.
        List<String> tokenSources = Arrays.asList(
                request.getHeader(Constants.TOKEN),
                request.getHeader(Constants.ACCESS_TOKEN),
                (String) request.getAttribute(Constants.TOKEN),
                (String) request.getAttribute(Constants.ACCESS_TOKEN),
                request.getParameter(Constants.TOKEN),
                request.getParameter(Constants.ACCESS_TOKEN)
        );

        for (String source : tokenSources) {
            if (StringUtils.isNotBlank(source)) {
                // Spaces become plus signs, so "ab cd" becomes "ab+cd". This restores '+'
                // characters that form URL decoding turns into spaces, so the token matches its
                // Redis key again.
                return source.replace(" ", "+");
            }
        }
        return null;
    }

    /**
     * 从Cookie中获取Token
     */
    private String getTokenFromCookies(HttpServletRequest request) {
        Cookie[] cookies = request.getCookies();
        if (cookies == null) {
            return null;
        }

        for (Cookie cookie : cookies) {
            if ("web-access-token".equals(cookie.getName())) {
                // Cookie tokens get the same space-to-plus treatment. A token found under the
                // session key does not.
                return cookie.getValue().replace(" ", "+");
            }
        }
        return null;
    }

    /**
     * 处理Token，从Redis获取用户信息
     */
    private LoginResultDto processToken(String token) {
        // There are three outcomes. Null means no token, a cached JSON that fails to parse, or a
        // cached result that is not successful. The second is the cached successful result. The
        // third is a bare result holding only the token.
        if (StringUtils.isBlank(token)) {
            log.info("未找到有效Token");
            return null;
        }

        // 从Redis获取用户信息
        String userInfoKey = UserRedisContants.getUserinfoByTokenPrefixRedisKey(token);
        String userInfoJson = redisUtils.getStringValue(userInfoKey);

        if (StringUtils.isNotBlank(userInfoJson)) {
            log.info("从Redis获取用户信息: {}", userInfoJson);
            try {
                LoginResultDto result = JSON.parseObject(userInfoJson, LoginResultDto.class);
                // A cached entry that parses but is not successful gives null, so getCurrentUser
                // returns null without calling the remote service.
                return (result != null && result.isSuccesss()) ? result : null;
            } catch (Exception e) {
                log.error("解析用户信息JSON失败: {}", userInfoJson, e);
                return null;
            }
        }

        log.info("未找到Token关联的用户信息");
        // 如果Redis中没有用户信息，则只带上Token，由调用方根据Token获取用户信息
        LoginResultDto result = new LoginResultDto();
        result.setToken(token);
        return result;
    }

    /**
     * 获取当前HTTP请求
     */
    private HttpServletRequest getCurrentRequest() {
        // Some servlet containers throw IllegalStateException when request attributes are used
        // outside an active request. That case is logged and treated as having no request.
        try {
            RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
            if (attributes == null) {
                return null;
            }
            // 显式转换类型
            return ((ServletRequestAttributes) attributes).getRequest();
        } catch (IllegalStateException e) {
            log.error("无法获取当前请求上下文", e);
            return null;
        }
    }


    @Override
    public UserInfoDto getUserByToken(String token) {
        if(StringUtils.isBlank(token)){
            return null;
        }
        log.info("getUserByToken");
        // 1. 尝试从Redis获取用户信息
        String redisKey = UserRedisContants.getUserinfoByTokenPrefixRedisKey(token);
        String userInfoJson = redisUtils.getStringValue(redisKey);
        log.info("getUserByToken userInfo:{} ", userInfoJson);
        // 2. 解析缓存中的登录结果
        if (StringUtils.isNotBlank(userInfoJson)) {
            LoginResultDto loginResultDto = JSON.parseObject(userInfoJson, LoginResultDto.class);
            if (Objects.nonNull(loginResultDto) && loginResultDto.isSuccesss()) {
                return loginResultDto.getUserInfoDto();
            }
        }
        // 3. 构建登录结果
        LoginResultDto loginResultDto = new LoginResultDto();
        // getUserInfo fills this object in place. The 5400 expiry is set again in
        // transToLoginResultDto and becomes the lifetime passed to addStringValue for the cache
        // entry.
        loginResultDto.setExpiresIn(5400L);
        getUserInfo(token, loginResultDto);
        // getUserInfo sets SUCCESS when a user was mapped and REOMTE_SERVICE_ERROR when the remote
        // data converted to null. A user with a blank id throws TokenException instead.
        if(loginResultDto.isSuccesss()){
            return loginResultDto.getUserInfoDto();
        }else {
            return null;
        }
    }

    private void getUserInfo(String token, LoginResultDto loginResultDto) {
        // A null ReturnResult from the remote call would throw here; clientId is passed empty.
        ReturnResult returnResult = userApiFeign.getCurrentUser("Bearer " + token, "");
        UserDTO userDTO = BeanConvertUtil.getBeanByJsonObj(returnResult.getData(),UserDTO.class);
        if (Objects.nonNull(userDTO)) {
            // A user object without an id counts as a hard failure. The TokenException passes out
            // through getUserByToken and getCurrentUser instead of giving null.
            if (StringUtils.isBlank(userDTO.getId())) {
                throw new TokenException(ErrorEnum.SERVICE_ERROR.getCode(), "未获取到用户信息");
            }
            // 转换为LoginResultDto格式
            transToLoginResultDto(loginResultDto, userDTO, token);
            // 设置登录标识
            loginResultDto.setLoginItem(userDTO.getUsername());

            // 缓存用户信息
            String redisKey = UserRedisContants.getUserinfoByTokenPrefixRedisKey(token);
            // The cache is written only after transToLoginResultDto has set the token, user,
            // SUCCESS code and expiry. That way the stored JSON carries the success code that
            // processToken and getUserByToken check on the next read. WriteEnumUsingToString
            // serializes enum values through their toString.
            redisUtils.addStringValue(redisKey, JSON.toJSONString(loginResultDto, SerializerFeature.WriteEnumUsingToString), loginResultDto.getExpiresIn());
        } else {
            loginResultDto.setError(ErrorEnum.REOMTE_SERVICE_ERROR);
        }
    }


    /**
     * Builds the successful login result in place. The raw UserDTO JSON goes into dsfyhInfo before
     * DesensitizedUtil runs on the UserInfoDto.
     */
    private void transToLoginResultDto(LoginResultDto loginResultDto, UserDTO userDTO,String token) {
        // 转换为UserInfoDto格式
        UserInfoDto userInfoDto = UserInfoConverter.INSTANCE.scpV4UserDTOToUserInfoDto(userDTO);
        userInfoDto.setDsfyhInfo(JSON.toJSONString(userDTO));

        // 处理敏感信息（脱敏）
        DesensitizedUtil.desensitizeObj(userInfoDto);

        // 设置用户角色信息
        List<UserInfoRoleDto> roleDtoList = Lists.newArrayList();
        // The role list is set to a new empty list, so this path gives users no roles but never a
        // null list.
        userInfoDto.setRoleList(roleDtoList);

        // 设置登录结果
        loginResultDto.setUserInfoDto(userInfoDto);
        loginResultDto.setToken(token);
        loginResultDto.setError(ErrorEnum.SUCCESS);
        loginResultDto.setExpiresIn(5400L);
    }


    @Override
    public UserInfoDto getUserByUserid(String userId) {
        return null;
    }
}
