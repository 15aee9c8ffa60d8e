/*
 * Signs users in against a remote web platform whose endpoints come from interface configuration
 * records keyed by the hlwweb.* constants, and keeps the resulting tokens and user profiles in
 * Redis. login resolves the login endpoint and third-party access parameters, getToken picks and
 * SM2-encrypts the credentials through processLoginParam and posts them, and getUserInfo fetches
 * the profile, converts it with transToLoginResultDto and caches it under the token. generateToken
 * issues tokens for API clients, optionally combined with a client id, and writes the Redis
 * entries that checkToken, getUserInfoByToken and logout later read or delete. Cached tokens and
 * profiles share a 5400-second lifetime.
 */
package cn.syvatec.ai.core.service.auth.application.impl;

import cn.syvatec.ai.core.base.AuthTokenDto;
import cn.syvatec.ai.core.constant.ComponentConstants;
import cn.syvatec.ai.core.constant.Constants;
import cn.syvatec.ai.core.constant.UserRedisContants;
import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.BizException;
import cn.syvatec.ai.core.exception.IError;
import cn.syvatec.ai.core.exception.ParamException;
import cn.syvatec.ai.core.exception.PzxException;
import cn.syvatec.ai.core.exception.TokenException;
import cn.syvatec.ai.core.service.auth.application.AuthService;
import cn.syvatec.ai.core.service.auth.application.convert.UserInfoConverter;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginResultDto;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginTokenDto;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginUserBaseDto;
import cn.syvatec.ai.core.service.auth.domain.model.user.UserInfoDto;
import cn.syvatec.ai.core.service.auth.domain.model.user.UserInfoRoleDto;
import cn.syvatec.ai.core.service.token.application.impl.AiXtJkglModelServiceImpl;
import cn.syvatec.ai.core.service.token.domian.model.AiXtDsfxtjr;
import cn.syvatec.ai.core.service.token.domian.model.AiXtJkgl;
import cn.syvatec.ai.core.service.token.domian.model.JkglModel;
import cn.syvatec.ai.core.service.token.domian.model.hlwweb.HlwWebBaseResponseDto;
import cn.syvatec.ai.core.service.token.domian.model.hlwweb.login.HlwWebLoginBO;
import cn.syvatec.ai.core.service.token.domian.repository.AiXtDsfxtjrRepository;
import cn.syvatec.ai.core.service.token.domian.repository.AiXtJkglRepository;
import cn.syvatec.ai.core.service.token.query.JkglQuery;
import cn.syvatec.ai.core.service.user.domain.model.hlwweb.user.HlwWebUserInfoByUseridBO;
import cn.syvatec.ai.core.service.user.domain.model.hlwweb.HlwWebUserInfoDto;
import cn.syvatec.ai.core.utils.desensitization.DesensitizedUtil;
import cn.syvatec.ai.core.utils.encryption.sm2.Sm2lib;
import cn.syvatec.ai.core.utils.http.HttpUtil;
import cn.syvatec.ai.core.utils.redis.RedisUtils;
import cn.syvatec.ai.core.utils.string.StringUtil;
import cn.syvatec.estateplat.utils.CommonUtil;
import cn.syvatec.estateplat.utils.DateUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONValidator;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.gtis.common.util.UUIDGenerator;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The explicit bean name lets this AuthService implementation be looked up by name among other
 * implementations of the same interface.
 */
@Service("hlwwebAuthServiceImpl")
public class HlwWebAuthServiceImpl implements AuthService {

    private static final Logger log = LoggerFactory.getLogger(HlwWebAuthServiceImpl.class);

    /**
     * Supplies the region code (getQydm) used for the login lookup in login and for the token
     * cache key that logout deletes.
     */
    @Autowired
    private ComponentConstants componentConstants;

    /**
     * Holds the cached tokens, profiles and token mappings this class writes; each write here uses
     * the lifetime carried in expiresIn as its expiry.
     */
    @Autowired
    private RedisUtils redisUtils;

    /**
     * Resolves interface records (endpoint URL, region, access parameters, fixed token) from the
     * hlwweb.* keys below.
     */
    @Autowired
    private AiXtJkglModelServiceImpl aiXtJkglModelService;

    @Autowired
    private AiXtJkglRepository aiXtJkglRepository;

    @Autowired
    private AiXtDsfxtjrRepository aiXtDsfxtjrRepository;

    /**
     * Posts JSON bodies and maps responses to typed DTOs for the login and profile calls; logout
     * uses the static postRequest instead.
     */
    @Autowired
    private HttpUtil httpUtil;

    /**
     * Keys of the interface configuration records, each naming the record that holds one remote
     * endpoint URL (jkdz).
     */
    private final static String ENCRYPT_JKGJZ = "hlwweb.encrypt.url";

    private final static String LOGIN_JKGJZ = "hlwweb.login.url";

    private final static String LOGOUT_JKGJZ = "hlwweb.logout.url";

    private final static String USERINFO_JKGJZ = "hlwweb.userinfo.url";

    private final static String USERINFO_USERID_JKGJZ = "hlwweb.userinfobyuserid.url";

    @Override
    public LoginResultDto login(LoginUserBaseDto loginUserBaseDto) {
        LoginResultDto loginResultDto = new LoginResultDto();
        // isNoneBlank is false when either value is null, empty or whitespace, so both phone
        // number and password are required; otherwise the error result returns before any
        // configuration or remote call.
        if (!StringUtils.isNoneBlank(loginUserBaseDto.getLxdh(), loginUserBaseDto.getPassword())) {
            loginResultDto.setError(ErrorEnum.PARAM_NULL);
            return loginResultDto;
        }
        // 获取登录接口的 ai_xt_jkgl
        JkglQuery tokenJkglQuery = new JkglQuery();
        // The login endpoint record is looked up by its key plus the configured region code.
        tokenJkglQuery.setJkgjz(LOGIN_JKGJZ);
        tokenJkglQuery.setQydm(componentConstants.getQydm());
        AiXtJkgl aiXtJkglToken = aiXtJkglModelService.replaceJkglProperties(tokenJkglQuery);
        if (Objects.nonNull(aiXtJkglToken)) {
            // The same query is reused to fetch the third-party access record: the key is cleared
            // and the application and region codes of the login record are filled in.
            tokenJkglQuery.setJkgjz(null);
            tokenJkglQuery.setYydm(aiXtJkglToken.getYydm());
            tokenJkglQuery.setQydm(aiXtJkglToken.getQydm());
            AiXtDsfxtjr aiXtDsfxtjr = aiXtDsfxtjrRepository.getAiXtDsfxtjrByJkglQuery(tokenJkglQuery);
            // jrcs must be valid JSON because getToken parses it into the access parameters (k,
            // loginName, loginPwd); if the record is missing or jrcs is invalid, the empty
            // LoginResultDto is returned with no error set.
            if (Objects.nonNull(aiXtDsfxtjr) && JSONValidator.from(aiXtDsfxtjr.getJrcs()).validate()) {
                loginResultDto = getToken(aiXtJkglToken, aiXtDsfxtjr, loginUserBaseDto);
                // Because login always passes credentials, getToken takes the fresh-login path,
                // which sets the token but not the profile, so the profile is fetched here; a
                // rejected token raises TokenException to the caller.
                if (loginResultDto.isSuccesss() && Objects.isNull(loginResultDto.getUserInfoDto())) {
                    getUserInfo(loginResultDto.getLoginItem(), loginResultDto.getToken(), loginResultDto);
                }
            }
        }
        // When the login record is missing, the result is still the empty LoginResultDto, neither
        // success nor an error code.
        return loginResultDto;
    }

    @Override
    public LoginResultDto login(LoginTokenDto loginTokenDto) {
        return null;
    }

    @Override
    public IError logout() {
        // Reads the request Spring has bound to the current thread; without a request nothing can
        // be cleared and success is reported.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes())
                .getRequest();
        if (Objects.isNull(request)) {
            return ErrorEnum.SUCCESS;
        }
        // The token parameter takes precedence; otherwise the token cached for this HTTP session
        // id is used.
        String token = request.getParameter(Constants.TOKEN);
        if (StringUtils.isBlank(token)) {
            token = redisUtils
                    .getStringValue(UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(request.getSession().getId()));
        }
        if (StringUtils.isNotBlank(token)) {
            // Removes the session mapping first so checkLogin for this session fails even if later
            // steps return early.
            redisUtils.deleteKey(UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(request.getSession().getId()));
            // a token from generateToken is no longer accepted by checkToken
            redisUtils.deleteKey(UserRedisContants.getLoginNameByTokenPrefixRedisKey(token));
            // The profile cached by getUserInfo under this token supplies the login name and
            // client id needed to find the remaining keys.
            String userInfo = redisUtils.getStringValue(UserRedisContants.getUserinfoByTokenPrefixRedisKey(token));
            if (StringUtils.isNotBlank(userInfo)) {
                redisUtils.deleteKey(UserRedisContants.getUserinfoByTokenPrefixRedisKey(token));
                LoginResultDto loginResultDto = JSON.parseObject(userInfo, LoginResultDto.class);
                if (Objects.nonNull(loginResultDto) && StringUtils.isNotBlank(loginResultDto.getLoginItem())) {
                    // Drops the per-login-name token cache for the configured region, the key that
                    // getToken writes.
                    redisUtils.deleteKey(UserRedisContants
                            .getApiauthAccesstokenByloginnamePrefixRedisKey(loginResultDto.getLoginItem(), componentConstants.getQydm()));
                    // A client id is present only for tokens issued by generateToken for a client;
                    // the client-token mappings it wrote are keyed by the combined token stored in
                    // the cached profile.
                    if (StringUtils.isNotBlank(loginResultDto.getClientId())) {
                        redisUtils.deleteKey(
                                UserRedisContants.getRestauthOrginalTokenByClientTokenPrefixRedisKey(loginResultDto.getToken()));
                        redisUtils
                                .deleteKey(UserRedisContants.getRestauthClientByTokenPrefixRedisKey(loginResultDto.getToken()));
                    }
                }
                if (StringUtils.isNotBlank(token)) {
                    // The remote logout is attempted only when a cached profile existed; without
                    // one, local keys are cleared and success is returned.
                    JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(LOGOUT_JKGJZ);
                    if (StringUtils.isNotBlank(jkglModel.getJkdz())) {
                        Map<String, String> headers = Maps.newHashMap();
                        headers.put("token", token);
                        // Posts with no body and the token as a header; the response is only
                        // logged, so success is returned whatever the remote answers.
                        String result = HttpUtil.postRequest(
                                jkglModel.getJkdz(), null, null, headers);
                        log.info("{} {}httpClientPost URL:{} result:{}", LOGOUT_JKGJZ,
                                DateUtils.formatTime(new Date(), DateUtils.DATETIME_FORMAT),
                                jkglModel.getJkdz(), result);
                        return ErrorEnum.SUCCESS;
                    } else {
                        // The logout endpoint is not configured, reported after the local keys
                        // have already been removed.
                        return ErrorEnum.PZX_NOT_EXISTS;
                    }
                }
            }
            return ErrorEnum.SUCCESS;
        }
        // Neither the request nor the session cache yielded a token.
        return ErrorEnum.UN_AUTHORIZED;
    }

    public LoginResultDto getToken(AiXtJkgl aiXtJkglToken, AiXtDsfxtjr aiXtDsfxtjr, LoginUserBaseDto loginUserBaseDto) {
        // A missing login record or blank endpoint URL is a configuration error raised as an
        // exception, unlike the blank-credential case below, which is returned as a result.
        if (Objects.isNull(aiXtJkglToken) || StringUtils.isBlank(aiXtJkglToken.getJkdz())) {
            throw new BizException(ErrorEnum.PARAM_NULL.getCode(), "接口关键字不能为空");
        }
        String accessToken = "";
        // The access parameters hold the SM2 key k and fallback credentials used by
        // processLoginParam.
        JSONObject jrqtcs = JSONObject.parseObject(aiXtDsfxtjr.getJrcs());

        LoginUserBaseDto newLoginUserBaseDto = processLoginParam(loginUserBaseDto, jrqtcs);
        String loginName = newLoginUserBaseDto.getLxdh();
        String encodeValue = newLoginUserBaseDto.getPassword();

        LoginResultDto loginResultDto = new LoginResultDto();

        // Blank here means no usable credentials from the caller or the access parameters, or an
        // encryption result that is blank.
        if (!StringUtils.isNoneBlank(loginName, encodeValue)) {
            loginResultDto.setError(ErrorEnum.PARAM_NULL);
            return loginResultDto;
        }
        // The token cache is keyed by login name and region code, so the same login name in
        // another region keeps a separate token. Only the configured account (no login data)
        // reuses a cached token; caller-supplied credentials always go to the remote login.
        String redisKey = UserRedisContants.getApiauthAccesstokenByloginnamePrefixRedisKey(loginName, aiXtJkglToken.getQydm());
        // For example, login always passes credentials, so token is null and the cache is skipped.
        String token = Objects.isNull(loginUserBaseDto) ? redisUtils.getStringValue(redisKey) : null;
        // A cached token is reused only if a fresh user-info call with it succeeds; otherwise a
        // new token is requested below (a token the remote rejects throws TokenException, caught
        // here).
        if (StringUtils.isNotBlank(token)) {
            log.info("{},获取时间:{},未过期", redisKey,
                    DateUtils.formatTime(new Date(), DateUtils.DATETIME_FORMAT));
            try {
                getUserInfo(loginName, token, loginResultDto);
            } catch (TokenException e) {
                log.info("{} 缓存token已失效:{}", redisKey, e.getMessage());
            }
            // The cached token is kept only when getUserInfo marked the result successful; a
            // null-data profile leaves it unsuccessful, so a new login follows.
            if (Objects.nonNull(loginResultDto) && loginResultDto.isSuccesss()) {
                accessToken = token;
            }
        }
        if (StringUtils.isBlank(accessToken)) {
            if (StringUtils.isNotBlank(encodeValue)) {
                // On remote failure loginResultDto carries the remote code and message; if the
                // remote returned nothing, the error stays unset and no token is cached.
                getToken(aiXtJkglToken.getJkdz(), loginName, encodeValue, loginResultDto);
                accessToken = loginResultDto.getToken();
                if (loginResultDto.isSuccesss() && StringUtils.isNotBlank(accessToken)) {
                    // 5400 seconds, that is 90 minutes, is the lifetime used for the cached token
                    // and for the user info that getUserInfo caches.
                    loginResultDto.setExpiresIn(5400L);
                    loginResultDto.setToken(accessToken);
                    loginResultDto.setError(ErrorEnum.SUCCESS);
                    loginResultDto.setLoginItem(loginName);
                    // Only a successful token is cached, under the login name and region key built
                    // above.
                    redisUtils.addStringValue(redisKey, accessToken, loginResultDto.getExpiresIn());
                }
            }
        }
        return loginResultDto;
    }

    private void getToken(String tokenUrl, String loginName, String encodeValue, LoginResultDto loginResultDto) {
        String accessToken = "";
        // The body carries the login name as given and the already SM2-encrypted password.
        HlwWebLoginBO hlwWebLoginBO = new HlwWebLoginBO();
        hlwWebLoginBO.setLoginName(loginName);
        hlwWebLoginBO.setLoginPwd(encodeValue);
        ParameterizedTypeReference<HlwWebBaseResponseDto<HlwWebUserInfoDto>> typeRef = new ParameterizedTypeReference<HlwWebBaseResponseDto<HlwWebUserInfoDto>>() {
        };
        // The login key and a generated request id are passed to the HTTP helper alongside the
        // body; the log line records only the success flag, never the body or token.
        HlwWebBaseResponseDto<HlwWebUserInfoDto> result = httpUtil.getPostData(JSON.toJSONString(hlwWebLoginBO), tokenUrl,
                typeRef, LOGIN_JKGJZ, UUIDGenerator.generate18());
        log.info("hlwweb.token.key {}httpClientPost URL:{} success:{}", DateUtils.formatTime(new Date(), DateUtils.DATETIME_FORMAT), tokenUrl, Objects.nonNull(result) && result.isSuccess());
        // A null response leaves loginResultDto untouched, so callers see neither success nor an
        // error.
        if (Objects.nonNull(result)) {
            if (result.isSuccess()) {
                accessToken = result.getToken();
                loginResultDto.setToken(accessToken);
                loginResultDto.setError(ErrorEnum.SUCCESS);
            } else {
                // Wraps the remote code and message in an IError so callers report the platform's
                // own reason; isSuccesss is false so the result never reads as successful.
                loginResultDto.setError(new IError() {
                    @Override
                    public String getCode() {
                        return result.getCode();
                    }

                    @Override
                    public String getMsg() {
                        return result.getMsg();
                    }

                    @Override
                    public boolean isSuccesss() {
                        return false;
                    }
                });
            }
        }
    }

    /**
     * 处理登陆参数,先取loginUserBaseDto的lxdh/password,再取yhm/mm,都为空时取接入参数中的loginName/loginPwd
     */
    private LoginUserBaseDto processLoginParam(LoginUserBaseDto loginUserBaseDto, JSONObject jrqtcs) {

        // The login name is passed through unchanged; only the password is SM2-encoded, always
        // with the key k decoded from the access parameters, whichever source supplied it.
        LoginUserBaseDto newLoginUserBaseDto = new LoginUserBaseDto();

        String encodeValue = null;
        // k is decoded from the access parameters on every call, including when the caller
        // supplies credentials.
        String k = Sm2lib.decode(CommonUtil.formatEmptyValue(jrqtcs.get("k")));
        String loginName, loginPwd;
        if (Objects.nonNull(loginUserBaseDto)
                && StringUtils.isNoneBlank(loginUserBaseDto.getLxdh(), loginUserBaseDto.getPassword())) {
            loginName = loginUserBaseDto.getLxdh();
            loginPwd = loginUserBaseDto.getPassword();
        } else if (Objects.nonNull(loginUserBaseDto)
                && StringUtils.isNoneBlank(loginUserBaseDto.getYhm(), loginUserBaseDto.getMm())) {
            loginName = loginUserBaseDto.getYhm();
            loginPwd = loginUserBaseDto.getMm();
        } else {
            loginName = Sm2lib.decode(CommonUtil.formatEmptyValue(jrqtcs.get("loginName")));
            loginPwd = Sm2lib.decode(CommonUtil.formatEmptyValue(jrqtcs.get("loginPwd")));
        }

        // For example, with caller values lxdh and password both set, the first branch applies and
        // that password is encoded with k before the remote login.
        encodeValue = Sm2lib.encode(loginPwd, k);
        newLoginUserBaseDto.setLxdh(loginName);
        newLoginUserBaseDto.setPassword(encodeValue);
        return newLoginUserBaseDto;
    }

    public void getUserInfo(String loginItem, String token, LoginResultDto loginResultDto) {
        // When the user-info endpoint is not configured, the method returns without touching
        // loginResultDto, so callers see no success.
        JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(USERINFO_JKGJZ);
        if (Objects.nonNull(jkglModel) && StringUtils.isNotBlank(jkglModel.getJkdz())) {
            if (StringUtils.isNotBlank(token)) {
                // A '+' in a token sent through a URL is decoded as a space under form encoding,
                // so spaces are turned back into '+' before the token is used.
                token = token.replace(" ", "+");
            }
            HttpHeaders headers = new HttpHeaders();
            headers.add("token", token);
            String queryUrl = jkglModel.getJkdz();
            ParameterizedTypeReference<HlwWebBaseResponseDto<HlwWebUserInfoDto>> typeRef = new ParameterizedTypeReference<HlwWebBaseResponseDto<HlwWebUserInfoDto>>() {
            };
            // The profile call sends an empty JSON object and identifies the user only by the
            // token header.
            HlwWebBaseResponseDto<HlwWebUserInfoDto> result = httpUtil.getPostData("{}", queryUrl, typeRef,
                    jkglModel.getJkgjz(), UUIDGenerator.generate18(), headers);
            log.info("hlwweb.userinfo.key {} httpClientPost URL:{} success:{}",
                    DateUtils.formatTime(new Date(), DateUtils.DATETIME_FORMAT), queryUrl, Objects.nonNull(result) && result.isSuccess());
            if (Objects.nonNull(result)) {
                if (!result.isSuccess()) {
                    // A rejected token raises TokenException with the remote code and message;
                    // getToken and the first lookup in getUserInfoByToken catch it, other callers
                    // do not.
                    throw new TokenException(result.getCode(), result.getMsg());
                }
                HlwWebUserInfoDto hlwWebUserInfoDto = result.getData();
                if (Objects.isNull(hlwWebUserInfoDto)) {
                    log.info("getUserInfo() - hlwWebUserInfoDto 值为空");
                    // An empty profile returns without setting success, which callers treat as an
                    // unusable token.
                    return;
                }
                if (StringUtils.isBlank(loginItem)) {
                    // getUserInfoByToken passes no login item, so the phone number from the remote
                    // profile is used instead.
                    loginItem = hlwWebUserInfoDto.getLxDh();
                }
                if (StringUtils.isNotBlank(loginResultDto.getClientId())) {
                    // When generateToken has set a client id, the profile is cached under the
                    // combined client token, the same value handed to the client and later looked
                    // up by logout.
                    token = StringUtil.crossCombine(token, loginResultDto.getClientId());
                }

                transToLoginResultDto(loginResultDto, hlwWebUserInfoDto, token);
                loginResultDto.setLoginItem(loginItem);
                // transToLoginResultDto has just set expiresIn to 5400, so the cached profile
                // lives 5400 seconds; WriteEnumUsingToString writes enums through toString.
                String redisKey = UserRedisContants.getUserinfoByTokenPrefixRedisKey(token);
                redisUtils.addStringValue(redisKey,
                        JSON.toJSONString(loginResultDto, SerializerFeature.WriteEnumUsingToString),
                        loginResultDto.getExpiresIn());
            } else {
                // No response at all is reported as a remote-service error rather than thrown.
                loginResultDto.setError(ErrorEnum.REOMTE_SERVICE_ERROR);
            }
        }
    }

    @Override
    public UserInfoDto getUserInfoByToken(String token) {
        if (StringUtils.isNotBlank(token)) {
            // Same space-to-'+' repair as in getUserInfo, applied here so the fallback cache key
            // below uses the repaired token.
            token = token.replace(" ", "+");
        }
        LoginResultDto loginResultDto = new LoginResultDto();
        try {
            // The token is first sent to the platform as is; any unsuccessful outcome, thrown or
            // returned, falls through to the client-token lookup.
            getUserInfo(null, token, loginResultDto);
        } catch (TokenException e) {
            // a client token the platform refuses is looked up by its original token below
            log.info("getUserInfoByToken 平台未识别token:{}", e.getMessage());
        }
        if (loginResultDto.isSuccesss()) {
            return loginResultDto.getUserInfoDto();
        }
        // generateToken stores the platform's own token under the combined client token; this
        // second call is not guarded, so a rejection here propagates as TokenException.
        String orinalToken = redisUtils.getStringValue(UserRedisContants.getRestauthOrginalTokenByClientTokenPrefixRedisKey(token));
        getUserInfo(null, orinalToken, loginResultDto);
        if (loginResultDto.isSuccesss()) {
            return loginResultDto.getUserInfoDto();
        }
        // Neither the token itself nor its mapped original token produced a profile.
        return null;
    }

    @Override
    public IError checkLogin(LoginUserBaseDto loginUserBaseDto) {
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes())
                .getRequest();
        if (Objects.isNull(request)) {
            return ErrorEnum.SERVICE_ERROR;
        }
        // The user counts as logged in when a token is cached for the current HTTP session id; the
        // argument plays no part.
        String redisKey = UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(request.getSession().getId());
        String token = redisUtils.getStringValue(redisKey);
        return StringUtils.isNotBlank(token) ? ErrorEnum.SUCCESS : ErrorEnum.SERVICE_ERROR;
    }

    @Override
    public AuthTokenDto generateToken(LoginUserBaseDto loginUserBaseDto) {
        // 日志中不输出密码
        SimplePropertyPreFilter logFilter = new SimplePropertyPreFilter();
        // Both password fields are excluded from the logged JSON so credentials never reach the
        // log.
        logFilter.getExcludes().add("password");
        logFilter.getExcludes().add("mm");
        log.info("**********LoginUserBaseDto:{}***********", JSON.toJSONString(loginUserBaseDto, logFilter));
        AuthTokenDto authTokenDto = new AuthTokenDto();
        LoginResultDto loginResultDto = new LoginResultDto();
        JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(LOGIN_JKGJZ);
        if (Objects.isNull(jkglModel)) {
            // Without a login record the returned AuthTokenDto carries no token.
            return authTokenDto;
        }
        String accessToken = "";
        // A blank endpoint URL or missing argument also yields an AuthTokenDto without a token.
        if (StringUtils.isNotBlank(jkglModel.getJkdz()) && Objects.nonNull(loginUserBaseDto)) {
            JSONObject jrqtcs = jkglModel.getJrcs();
            LoginUserBaseDto newLoginUserBaseDto = processLoginParam(loginUserBaseDto, jrqtcs);
            String loginName = newLoginUserBaseDto.getLxdh(), encodeValue = newLoginUserBaseDto.getPassword();

            if (!StringUtils.isNoneBlank(loginName, encodeValue)) {
                // Unlike login, missing credentials here are thrown rather than returned.
                throw new TokenException(ErrorEnum.PARAM_NULL);
            }
            // 判断是否为不同客户端
            boolean differentClient = StringUtils.isNotBlank(loginUserBaseDto.getClientId());
            // Setting the client id before getUserInfo makes the profile cache key use the
            // combined client token.
            loginResultDto.setClientId(loginUserBaseDto.getClientId());
            // The issued token is cached per client id, login name and region.
            String redisKey = UserRedisContants.getRestauthRestTokenByLoginnamePrefixRedisKey(
                    loginUserBaseDto.getClientId(), loginName, jkglModel.getQydm());
            // accessToken is still empty at this point, so every call performs a fresh remote
            // login; the key above is written, not read, in this method.
            if (StringUtils.isBlank(accessToken)) {
                getToken(jkglModel.getJkdz(), loginName, encodeValue, loginResultDto);
                accessToken = loginResultDto.getToken();
                // The platform token is kept before combining so the client token can be mapped
                // back to it.
                String orginaltoken = accessToken;
                // A failed remote login leaves accessToken blank, and the caller receives an
                // AuthTokenDto without a token and without the remote error.
                if (StringUtils.isNotBlank(accessToken)) {
                    loginResultDto.setExpiresIn(5400L);
                    loginResultDto.setToken(accessToken);
                    loginResultDto.setError(ErrorEnum.SUCCESS);
                    // Fetches and caches the profile with the platform token; a rejection
                    // propagates as TokenException.
                    getUserInfo(loginName, accessToken, loginResultDto);

                    if (differentClient) {
                        accessToken = StringUtil.crossCombine(accessToken, loginUserBaseDto.getClientId());
                    }

                    authTokenDto.setToken(accessToken);
                    authTokenDto.setExpireIn(5400L);
                    redisUtils.addStringValue(redisKey, accessToken, loginResultDto.getExpiresIn());
                    // This login-name-by-token entry is what checkToken tests and what logout
                    // deletes.
                    redisUtils.addStringValue(UserRedisContants.getLoginNameByTokenPrefixRedisKey(accessToken), loginName, loginResultDto.getExpiresIn());

                    if (differentClient) {
                        // Maps the client token to the platform token for getUserInfoByToken, and
                        // to its client id; logout removes both.
                        redisUtils.addStringValue(UserRedisContants.getRestauthOrginalTokenByClientTokenPrefixRedisKey(accessToken),
                                orginaltoken, loginResultDto.getExpiresIn());
                        redisUtils.addStringValue(UserRedisContants.getRestauthClientByTokenPrefixRedisKey(accessToken),
                                loginUserBaseDto.getClientId(), loginResultDto.getExpiresIn());
                    }
                }
            }
        }
        return authTokenDto;
    }

    @Override
    public IError checkToken(String token) {
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes())
                .getRequest();
        // checkToken still needs a request bound to the thread, although the lookup uses only the
        // token argument.
        if (Objects.isNull(request)) {
            return ErrorEnum.SERVICE_ERROR;
        }
        String redisKey = UserRedisContants.getLoginNameByTokenPrefixRedisKey(token);
        // A token is valid while generateToken's login-name entry exists, that is until logout
        // deletes it or 5400 seconds pass.
        return StringUtils.isNotBlank(redisUtils.getStringValue(redisKey)) ? ErrorEnum.SUCCESS : ErrorEnum.SERVICE_ERROR;
    }

    @Override
    public UserInfoDto getUserInfoByUserId(String userId) {
        if (StringUtils.isBlank(userId)) {
            throw new ParamException(ErrorEnum.PARAM_NULL);
        }
        // A cached profile is used only when its stored result was successful; otherwise the
        // remote lookup runs and overwrites the entry.
        String userInfo = redisUtils.getStringValue(UserRedisContants.getRestauthUserinfoByClientidPrefixRedisKey(userId));
        if (StringUtils.isNotBlank(userInfo)) {
            LoginResultDto loginResultDto = JSON.parseObject(userInfo, LoginResultDto.class);
            if (Objects.nonNull(loginResultDto) && loginResultDto.isSuccesss()) {
                return loginResultDto.getUserInfoDto();
            }

        }
        JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(USERINFO_USERID_JKGJZ);
        if (StringUtils.isNotBlank(jkglModel.getJkdz())) {
            HlwWebUserInfoByUseridBO hlwWebUserInfoByUseridBO = new HlwWebUserInfoByUseridBO();
            hlwWebUserInfoByUseridBO.setUserGuid(userId);
            ParameterizedTypeReference<HlwWebBaseResponseDto<HlwWebUserInfoDto>> typeRef = new ParameterizedTypeReference<HlwWebBaseResponseDto<HlwWebUserInfoDto>>() {
            };
            HttpHeaders headers = new HttpHeaders();
            // This call authenticates with the fixed token from the interface record rather than a
            // user token.
            headers.add("token", jkglModel.getToken());

            HlwWebBaseResponseDto<HlwWebUserInfoDto> hlwWebBaseResponseDto = httpUtil.getPostData(JSON.toJSONString(hlwWebUserInfoByUseridBO),
                    jkglModel.getJkdz(), typeRef, jkglModel.getJkgjz(), UUIDGenerator.generate18(), headers);

            // Failure and missing responses are thrown as a remote-service error instead of being
            // returned.
            if (Objects.isNull(hlwWebBaseResponseDto) || !hlwWebBaseResponseDto.isSuccess()) {
                throw new BizException(ErrorEnum.REOMTE_SERVICE_ERROR);
            }

            HlwWebUserInfoDto hlwWebUserInfoDto = hlwWebBaseResponseDto.getData();
            // The token in the response body, possibly absent, is stored with the converted
            // profile.
            String token = hlwWebBaseResponseDto.getToken();

            if (Objects.isNull(hlwWebUserInfoDto)) {
                log.info("getUserInfoByUserId() - hlwWebUserInfoDto 值为空");
                throw new BizException(ErrorEnum.NOT_FOUND);
            }

            LoginResultDto loginResultDto = new LoginResultDto();

            transToLoginResultDto(loginResultDto, hlwWebUserInfoDto, token);

            // The profile is cached under the user id for the 5400 seconds set by
            // transToLoginResultDto.
            redisUtils.addStringValue(UserRedisContants.getRestauthUserinfoByClientidPrefixRedisKey(userId),
                    JSON.toJSONString(loginResultDto, SerializerFeature.WriteEnumUsingToString),
                    loginResultDto.getExpiresIn());

            return loginResultDto.getUserInfoDto();
        } else {
            // A blank endpoint URL is treated as a configuration error naming the interface key.
            throw new PzxException("通过userId获取用户信息: " + USERINFO_USERID_JKGJZ + "配置有误,请检查!");
        }
    }

    private void transToLoginResultDto(LoginResultDto loginResultDto, HlwWebUserInfoDto hlwWebUserInfoDto, String token) {
        // The raw remote profile is also kept as JSON in dsfyhInfo, written before desensitizeObj
        // is applied to the converted object.
        UserInfoDto userInfoDto = UserInfoConverter.INSTANCE.hlwwebUserToUserInfoDto(hlwWebUserInfoDto);
        userInfoDto.setDsfyhInfo(JSON.toJSONString(hlwWebUserInfoDto));
        DesensitizedUtil.desensitizeObj(userInfoDto);

        // The role list always holds exactly one entry built from the profile's single role id and
        // name.
        List<UserInfoRoleDto> roleDtoList = Lists.newArrayList();
        userInfoDto.setRoleList(roleDtoList);
        UserInfoRoleDto userInfoRoleDto = new UserInfoRoleDto();
        userInfoRoleDto.setRoleId(String.valueOf(hlwWebUserInfoDto.getRoleId()));
        userInfoRoleDto.setRoleName(hlwWebUserInfoDto.getRoleName());
        roleDtoList.add(userInfoRoleDto);

        // Marks the result successful and sets the 5400-second lifetime that every caller then
        // uses as the Redis expiry.
        loginResultDto.setUserInfoDto(userInfoDto);
        loginResultDto.setToken(token);
        loginResultDto.setError(ErrorEnum.SUCCESS);
        loginResultDto.setExpiresIn(5400L);
    }

}
