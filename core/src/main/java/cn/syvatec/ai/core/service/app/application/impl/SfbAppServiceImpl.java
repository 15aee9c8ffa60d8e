/*
 * Exchanges a login ticket for a remote token, then exchanges that token for user details. Each
 * step calls an HTTP endpoint whose address and credentials are looked up by key through
 * aiXtJkglModelService. The two calls must run in this order because the second sends the token
 * returned by the first. On success the method builds a LoginResultDto, caches it in Redis under
 * two keys and returns it. A blank ticket or bad configuration throws, while a failed remote call
 * only sets REOMTE_SERVICE_ERROR on the result.
 */
package cn.syvatec.ai.core.service.app.application.impl;

import cn.syvatec.ai.core.constant.ComponentConstants;
import cn.syvatec.ai.core.constant.UserRedisContants;
import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.ParamException;
import cn.syvatec.ai.core.exception.PzxException;
import cn.syvatec.ai.core.service.app.domain.bo.spb.TokenByTickectBO;
import cn.syvatec.ai.core.service.app.domain.bo.spb.UserByTokenBO;
import cn.syvatec.ai.core.service.app.domain.dto.sfb.SfbVerifyTicketResponseDto;
import cn.syvatec.ai.core.service.app.domain.dto.sfb.SfbVerifyTokenResponseDto;
import cn.syvatec.ai.core.service.auth.application.convert.UserInfoConverter;
import cn.syvatec.ai.core.service.auth.domain.model.login.AppLoginBaseDto;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginResultDto;
import cn.syvatec.ai.core.service.auth.domain.model.user.UserInfoDto;
import cn.syvatec.ai.core.service.token.application.AiXtJkglModelService;
import cn.syvatec.ai.core.service.token.domian.model.JkglModel;
import cn.syvatec.ai.core.utils.desensitization.DesensitizedUtil;
import cn.syvatec.ai.core.utils.encryption.sm2.Sm2lib;
import cn.syvatec.ai.core.utils.encryption.sm4.Sm4Util;
import cn.syvatec.ai.core.utils.http.HttpUtil;
import cn.syvatec.ai.core.utils.redis.RedisUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.gtis.common.util.UUIDGenerator;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 苏服办平台
 */
@Service
public class SfbAppServiceImpl {
    private static final Logger log = LoggerFactory.getLogger(SfbAppServiceImpl.class);
    @Autowired
    private RedisUtils redisUtils;
    @Autowired
    private AiXtJkglModelService aiXtJkglModelService;
    @Autowired
    private HttpUtil httpUtil;
    @Autowired
    private ComponentConstants componentConstants;
    /** 通过ticket 获取token接口url */
    private static final String SFB_VERIFY_TICKET_JKGJZ = "sfb.app.verify.ticket.url";
    /** 根据token获取用户信息接口url */
    private static final String SFB_VERIFY_TOKEN_JKGJZ = "sfb.app.verify.token.url";

    /**
     * 根据票据获取token
     */
    public LoginResultDto getToken(AppLoginBaseDto appLoginBaseDto) {
        // The result is created up front so both failure branches can return it with only an error
        // set and no token or user info.
        LoginResultDto loginResultDto = new LoginResultDto();
        // A null, empty or whitespace-only ticket is rejected before any configuration lookup or
        // remote call.
        if (StringUtils.isBlank(appLoginBaseDto.getTicket())) {
            throw new ParamException(ErrorEnum.PARAM_NULL);
        }
        JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(SFB_VERIFY_TICKET_JKGJZ);
        // A blank jkdz means the endpoint is not configured, so the method stops here instead of
        // calling an empty address.
        if (StringUtils.isBlank(jkglModel.getJkdz())) {
            throw new PzxException("苏服办ticket获取token接口: " + SFB_VERIFY_TICKET_JKGJZ + "配置有误,请检查!");
        }
        JSONObject qtjrcs = jkglModel.getJrcs();
        // isNoneBlank needs both values present; for example, a key with an empty secret still
        // throws.
        if (Objects.isNull(qtjrcs) || !StringUtils.isNoneBlank(qtjrcs.getString("key"), qtjrcs.getString("secret"))) {
            throw new PzxException("苏服办ticket获取token接口: " + SFB_VERIFY_TICKET_JKGJZ + " qtjrcs 配置有误,请检查secret 和 key !");
        }
        TokenByTickectBO tokenByTickectBO = new TokenByTickectBO();
        // Both stored credentials are passed through Sm2lib.decode before they are put into the
        // request.
        tokenByTickectBO.setKey(Sm2lib.decode(qtjrcs.getString("key")));
        tokenByTickectBO.setSecret(Sm2lib.decode(qtjrcs.getString("secret")));
        tokenByTickectBO.setTicket(appLoginBaseDto.getTicket());
        // One request number is generated here and passed to both remote calls.
        String requestBh = UUIDGenerator.generate18();
        // The BO is serialized to JSON and parsed back into a JSONObject so it can be sent as
        // request data; a null response or isSuccess false falls through to the outer else.
        SfbVerifyTicketResponseDto sfbVerifyTicketResponseDto = httpUtil.getGetData(JSONObject.parseObject(JSON.toJSONString(tokenByTickectBO)), jkglModel.getJkdz(), SfbVerifyTicketResponseDto.class, jkglModel.getJkgjz(), requestBh, null);
        if (Objects.nonNull(sfbVerifyTicketResponseDto) && sfbVerifyTicketResponseDto.isSuccess()) {
            // 根据token 获取用户信息
            jkglModel = aiXtJkglModelService.queryJkglModel(SFB_VERIFY_TOKEN_JKGJZ);
            if (StringUtils.isBlank(jkglModel.getJkdz())) {
                throw new PzxException("苏服办ticket获取token接口: " + SFB_VERIFY_TOKEN_JKGJZ + "配置有误,请检查!");
            }
            qtjrcs = jkglModel.getJrcs();
            if (Objects.isNull(qtjrcs) || !StringUtils.isNoneBlank(qtjrcs.getString("key"), qtjrcs.getString("secret"))) {
                throw new PzxException("苏服办ticket获取token接口: " + SFB_VERIFY_TOKEN_JKGJZ + " qtjrcs 配置有误,请检查secret 和 key !");
            }
            UserByTokenBO userByTokenBO = new UserByTokenBO();
            userByTokenBO.setKey(Sm2lib.decode(qtjrcs.getString("key")));
            userByTokenBO.setSecret(Sm2lib.decode(qtjrcs.getString("secret")));
            // The raw token from the first response authenticates the second call.
            userByTokenBO.setToken(sfbVerifyTicketResponseDto.getToken());
            SfbVerifyTokenResponseDto sfbVerifyTokenResponseDto = httpUtil.getGetData(JSONObject.parseObject(JSON.toJSONString(userByTokenBO)), jkglModel.getJkdz(), SfbVerifyTokenResponseDto.class, jkglModel.getJkgjz(), requestBh, null);
            if (Objects.nonNull(sfbVerifyTokenResponseDto) && sfbVerifyTokenResponseDto.isSuccess()) {
                UserInfoDto userInfoDto = UserInfoConverter.INSTANCE.sfbUserToUserInfoDto(sfbVerifyTokenResponseDto.getUserdetail());

                // The client receives the Sm4Util.encryptEcb form of the remote token, and this
                // encrypted value also builds the Redis key, not the raw token.
                String token = Sm4Util.encryptEcb(sfbVerifyTicketResponseDto.getToken());
                // desensitizeObj runs before userInfoDto is attached to the result, so both cached
                // copies are written after it.
                DesensitizedUtil.desensitizeObj(userInfoDto);
                loginResultDto.setToken(token);
                loginResultDto.setError(ErrorEnum.SUCCESS);
                // 5400 is also passed as the lifetime of both Redis entries below, so the cache
                // and the reported expiry use the same number.
                loginResultDto.setExpiresIn(5400L);
                loginResultDto.setUserInfoDto(userInfoDto);
                String userRedisKey = UserRedisContants.getUserinfoByTokenPrefixRedisKey(token);
                // Keyed by the encrypted token so a later request carrying it can look up the
                // login result; WriteEnumUsingToString writes the error enum through its toString.
                redisUtils.addStringValue(userRedisKey, JSON.toJSONString(loginResultDto, SerializerFeature.WriteEnumUsingToString), loginResultDto.getExpiresIn());
                // A second copy of the same JSON is keyed by the user's id.
                redisUtils.addStringValue(UserRedisContants.getRestauthUserinfoByClientidPrefixRedisKey(userInfoDto.getUserId()), JSON.toJSONString(loginResultDto, SerializerFeature.WriteEnumUsingToString), loginResultDto.getExpiresIn());
            } else {
                // The ticket step succeeded but the user lookup failed, so the returned result has
                // no token or user info.
                loginResultDto.setError(ErrorEnum.REOMTE_SERVICE_ERROR);
            }
        } else {
            loginResultDto.setError(ErrorEnum.REOMTE_SERVICE_ERROR);
        }
        return loginResultDto;
    }

}
