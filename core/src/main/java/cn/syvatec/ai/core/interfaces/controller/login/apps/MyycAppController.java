/*
 * Exposes the one-window app endpoints under /api/myyc/v1, each delegating to MyycAppServiceImpl
 * and wrapping the outcome in a ReturnResult. Every method settles on an error code or enum first,
 * passes it to ReturnResult.error, and then attaches the payload as data, so the result head
 * always comes from that code. The access-token endpoint reads Redis before calling the service.
 * The login endpoint writes the returned user token to Redis under a key built from the HTTP
 * session id.
 */
package cn.syvatec.ai.core.interfaces.controller.login.apps;

import cn.syvatec.ai.core.base.ReturnResult;
import cn.syvatec.ai.core.constant.UserRedisContants;
import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.IError;
import cn.syvatec.ai.core.service.app.application.impl.MyycAppServiceImpl;
import cn.syvatec.ai.core.service.app.domain.query.myyc.MyycFaceQuery;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginResultDto;
import cn.syvatec.ai.core.utils.redis.RedisUtils;
import cn.syvatec.estateplat.utils.CommonUtil;

import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @description: 一窗app接口
 */
@Controller
@RequestMapping("/api/myyc/v1")
public class  MyycAppController {
    @Autowired
    MyycAppServiceImpl myYcAppService;
    @Autowired
    RedisUtils redisUtils;

    /**
     * @description: 获取initCode
     */
    @ResponseBody
    @RequestMapping("/getinitcode")
    public ReturnResult getInitcode() {
        Map map = myYcAppService.getMyYcAppInitCode();
        // The service map carries its own "code" entry, which picks the head through
        // ErrorEnum.getError, and the whole map, code included, is returned as data.
        String code = CommonUtil.formatEmptyValue(map.get("code"));
        ReturnResult returnResult = ReturnResult.error(ErrorEnum.getError(code));
        returnResult.setData(map);
        return returnResult;
    }

    /**
     * @description: 获取access_token，优先取缓存
     */
    @ResponseBody
    @RequestMapping("/getaccesstoken")
    public ReturnResult getAccessToken() {
        // On a cache hit the data holds only accessToken and the code stays SUCCESS. On a miss
        // both the map and the code are replaced by what the service returns.
        Map map = new HashMap<>(16);
        String code = ErrorEnum.SUCCESS.getCode();
        // Only the cached value is read here; this method never writes the "myYcAppAccessToken"
        // key.
        String accessToken = CommonUtil.formatEmptyValue(redisUtils.getStringValue("myYcAppAccessToken"));
        if(StringUtils.isNotBlank(accessToken)){
            map.put("accessToken",accessToken);
        }else{
            map = myYcAppService.getMyYcAppAccessToken();
            code = CommonUtil.formatEmptyValue(map.get("code"));
        }
        ReturnResult returnResult = ReturnResult.error(ErrorEnum.getError(code));
        returnResult.setData(map);
        return returnResult;
    }

    /**
     * @description: 校验appId和手机号，返回手机号
     */
    @ResponseBody
    @RequestMapping("/getFaceBase64")
    public ReturnResult getFaceBase64(@RequestBody MyycFaceQuery myycFaceQuery) {
        String appId = myycFaceQuery.getAppId();
        String phone = myycFaceQuery.getPhone();
        Map map = Maps.newHashMap();
        // The phone is echoed back even when validation fails, so data is never empty.
        map.put("phone",phone);
        String code = ErrorEnum.PARAM_NULL.getCode();
        // Both appId and phone must be non-blank; if either is missing or whitespace, the code
        // stays PARAM_NULL.
        if(StringUtils.isNoneBlank(appId,phone)){
            code = ErrorEnum.SUCCESS.getCode();
        }
        ReturnResult returnResult = ReturnResult.error(ErrorEnum.getError(code));
        returnResult.setData(map);
        return returnResult;
    }

    /**
     * @description: 登录
     */
    @ResponseBody
    @RequestMapping("/getuserinfo")
    public ReturnResult getUserInfo(@RequestBody MyycFaceQuery myycFaceQuery,HttpServletRequest request) {
        String requestCode = myycFaceQuery.getRequestCode();
        LoginResultDto loginResultDto = null;
        IError errorEnum = ErrorEnum.PARAM_NULL;
        // The key is derived from the servlet session id, which ties the cached token to this
        // client's session.
        String redisKey = UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(request.getSession().getId());
        if(StringUtils.isNotBlank(requestCode)){
            //获取登录人返回信息
            loginResultDto = myYcAppService.getMyYcAppUserInfo(requestCode);
            if(Objects.nonNull(loginResultDto)){
                //登录成功缓存用户token
                if(loginResultDto.isSuccesss()){
                    // The token is stored with expiresIn as its lifetime, so the cache entry
                    // lapses along with the token.
                    redisUtils.addStringValue(redisKey,loginResultDto.getToken(),loginResultDto.getExpiresIn());
                }
                errorEnum = loginResultDto.getError();
                // The error is moved into the result head and cleared from the DTO, so it is not
                // repeated in the data. If requestCode is blank or the service returns null, the
                // head stays PARAM_NULL.
                loginResultDto.setError(null);
            }
        }
        ReturnResult returnResult = ReturnResult.error(errorEnum);
        returnResult.setData(loginResultDto);
        return returnResult;
    }
}
