/*
 * Logs an app user in without any credential check. It issues a fresh token, copies the login
 * payload into a UserInfoDto held inside a LoginResultDto, and runs desensitizeObj on that user
 * info. It then marks the result successful with a 5400 expiry and, when a servlet request is
 * bound to the thread, caches the whole result as JSON under a key derived from the token.
 */
package cn.syvatec.ai.core.service.auth.application.impl;

import cn.syvatec.ai.core.constant.UserRedisContants;
import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.service.ServiceFactory;
import cn.syvatec.ai.core.service.auth.application.AppAuthService;
import cn.syvatec.ai.core.service.auth.domain.model.login.AppLoginBaseDto;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginResultDto;
import cn.syvatec.ai.core.service.auth.domain.model.user.UserInfoDto;
import cn.syvatec.ai.core.utils.desensitization.DesensitizedUtil;
import cn.syvatec.ai.core.utils.redis.RedisUtils;

import com.alibaba.fastjson.JSON;
import com.gtis.common.util.TokenUtils;

import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Service("myycAppAuthServiceImpl")
public class MyycAppAuthServiceImpl implements AppAuthService{
    @Autowired
    private ServiceFactory serviceFactory;

    @Autowired
    private RedisUtils redisUtils;
    /***
     * @depiction 少游云登录逻辑信息
     *
     * @param appLoginBaseDto appLoginBaseDto
     * @return LoginResultDto
     */
    @Override
    public LoginResultDto appLogin(AppLoginBaseDto appLoginBaseDto) {
        String token =  TokenUtils.BuildToken();

        LoginResultDto dto = new LoginResultDto();
        // The user info is attached before it is filled. The result holds this same object, so the
        // setters and desensitizeObj below show up in both the returned and the cached result.
        UserInfoDto userInfoDto = new UserInfoDto();
        dto.setUserInfoDto(userInfoDto);


        //用户信息
        userInfoDto.setLxdh(appLoginBaseDto.getLxdh());
        userInfoDto.setLxdhTm(appLoginBaseDto.getLxdh());
        // appLoginBaseDto must be non-null, because its getters are called without a check. Each
        // value goes to a plain field and its Tm twin; for example, getUserName fills loginName
        // and loginNameTm.
        userInfoDto.setUserId(appLoginBaseDto.getUserId());
        userInfoDto.setLoginName(appLoginBaseDto.getUserName());
        userInfoDto.setLoginNameTm(appLoginBaseDto.getUserName());
        userInfoDto.setUserName(appLoginBaseDto.getRealName());
        userInfoDto.setUserNameTm(appLoginBaseDto.getRealName());
        userInfoDto.setUserZjh(appLoginBaseDto.getUserZjh());
        userInfoDto.setUserZjhTm(appLoginBaseDto.getUserZjh());

        //脱敏
        DesensitizedUtil.desensitizeObj(userInfoDto);

        //返回消息
        dto.setError(ErrorEnum.SUCCESS);
        dto.setToken(token);
        // The same 5400 is passed to the cache as its lifetime, so the cache entry and the
        // reported expiry stay in step.
        dto.setExpiresIn(5400L); //令牌有效期
        HttpServletRequest request =  ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        if (!Objects.isNull(request)) {
            String userRedisKey = UserRedisContants.getUserinfoByTokenPrefixRedisKey(token);
            // The cached JSON holds the user info as it stands after desensitizeObj has run on it.
            redisUtils.addStringValue(userRedisKey, JSON.toJSONString(dto), dto.getExpiresIn());
        }


        return dto;
    }
}
