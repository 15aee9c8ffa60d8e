/*
 * Authenticates users against a remote cloud login service and keeps the results in Redis.
 * Credential login reads a configured token endpoint and access parameters, decrypts the stored
 * credentials with SM2, lets the caller's credentials replace them, posts to the endpoint, and
 * then fetches the user info for the returned token and caches it under token-based keys. Token
 * login, checkLogin and checkToken only read Redis keys written by login(LoginTokenDto) and
 * generateToken, and logout deletes them. The two user-info lookups call remote endpoints with
 * cache fallbacks. The methods share no state except Redis keys, including the global
 * "gtcloud:token" entry.
 */
package cn.syvatec.ai.core.service.auth.application.impl;

import cn.syvatec.ai.core.base.AuthTokenDto;
import cn.syvatec.ai.core.constant.ComponentConstants;
import cn.syvatec.ai.core.constant.Constants;
import cn.syvatec.ai.core.constant.UserRedisContants;
import cn.syvatec.ai.core.enums.EncryptTypeEnum;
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
import cn.syvatec.ai.core.service.token.domian.model.gtcloud.login.GtCloudLoginBO;
import cn.syvatec.ai.core.service.token.domian.model.gtcloud.login.GtCloudLoginDto;
import cn.syvatec.ai.core.service.token.domian.repository.AiXtDsfxtjrRepository;
import cn.syvatec.ai.core.service.token.domian.repository.AiXtJkglRepository;
import cn.syvatec.ai.core.service.token.query.JkglQuery;
import cn.syvatec.ai.core.service.user.domain.model.gtcloud.GtCloudUserInfoDto;
import cn.syvatec.ai.core.utils.desensitization.DesensitizedUtil;
import cn.syvatec.ai.core.utils.encryption.EncryptUtil;
import cn.syvatec.ai.core.utils.http.HttpUtil;
import cn.syvatec.ai.core.utils.redis.RedisUtils;
import cn.syvatec.ai.core.utils.string.StringUtil;
import cn.syvatec.estateplat.utils.DateUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONValidator;
import com.alibaba.fastjson.serializer.SerializerFeature;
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
import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * @description 资源认证服务 广通云登录
 */
@Service(value = "gtcloudAuthServiceImpl")
public class GtCloudAuthServiceImpl implements AuthService {

    private static final Logger log = LoggerFactory.getLogger(GtCloudAuthServiceImpl.class);

    @Autowired
    private ComponentConstants componentConstants;
    @Autowired
    private RedisUtils redisUtils;
    /**
     * Resolves configured interface records: replaceJkglProperties takes a keyword plus region
     * query and returns the record, and queryJkglModel takes a keyword alone.
     */
    @Autowired
    private AiXtJkglModelServiceImpl aiXtJkglModelService;
    @Autowired
    private AiXtJkglRepository aiXtJkglRepository;
    @Autowired
    private AiXtDsfxtjrRepository aiXtDsfxtjrRepository;
    /**
     * The injected instance serves the login, user-info and user-id requests, while logout calls
     * the static HttpUtil.postRequest instead.
     */
    @Autowired
    private HttpUtil httpUtil;
    /**
     * 获取token 接口关键字
     */
    private static final String LOGIN_JKGJZ = "gtcloud.token.key";
    /**
     * Remote logout address keyword, looked up only by logout.
     */
    private static final String LOGOUT_JKGJZ = "gtcloud.logout.url";
    private static final String USERINFO_JKGJZ = "gtcloud.userinfo.url";
    /**
     * Keyword for the lookup by user id; the user id is appended to the configured address.
     */
    private static final String USERINFO_USERID_JKGJZ = "gtcloud.userinfobyuserid.url";

    /**
     * 校验token 接口关键字
     */
    private static final String CHECK_TKEN_JKGJZ = "gtcloud.checktoken.key";

    /**
     * 全局token：缓存最近一次获取的token，用于获取用户信息使用
     */
    private static final String REDIS_TOKEN = "gtcloud:token";

    /**
     * Credential login. A blank lxdh or password gives PARAM_NULL. If no interface record or no
     * valid access-parameter row is found, the result comes back empty with no error set. A remote
     * rejection during the user info lookup surfaces as a TokenException.
     */
    @Override
    public LoginResultDto login(LoginUserBaseDto loginUserBaseDto) {
        LoginResultDto loginResultDto = new LoginResultDto();
        // 登录参数为空返回
        if (!StringUtils.isNoneBlank(loginUserBaseDto.getLxdh(), loginUserBaseDto.getPassword())) {
            loginResultDto.setError(ErrorEnum.PARAM_NULL);
            return loginResultDto;
        }
        // The first lookup uses the token keyword and this component's region code to find the
        // login endpoint record.
        JkglQuery tokenJkglQuery = new JkglQuery();
        tokenJkglQuery.setJkgjz(LOGIN_JKGJZ);
        tokenJkglQuery.setQydm(componentConstants.getQydm());
        AiXtJkgl aiXtJkglToken = aiXtJkglModelService.replaceJkglProperties(tokenJkglQuery);
        if (Objects.nonNull(aiXtJkglToken)) {
            // The keyword is cleared, so the second query selects the access-parameter row by the
            // resolved record's app code and region code alone.
            tokenJkglQuery.setJkgjz(null);
            tokenJkglQuery.setYydm(aiXtJkglToken.getYydm());
            tokenJkglQuery.setQydm(aiXtJkglToken.getQydm());
            AiXtDsfxtjr aiXtDsfxtjr = aiXtDsfxtjrRepository.getAiXtDsfxtjrByJkglQuery(tokenJkglQuery);
            // jrcs must be valid JSON because getToken parses it into GtCloudLoginBO; invalid JSON
            // skips the login and returns the empty result.
            if (Objects.nonNull(aiXtDsfxtjr) && JSONValidator.from(aiXtDsfxtjr.getJrcs()).validate()) {
                loginResultDto = getToken(aiXtJkglToken, aiXtDsfxtjr, loginUserBaseDto);
                // With non-null login data, getToken always goes to the remote login and never
                // fetches user info, so a successful login reaches this call. The login name
                // getToken stored as loginItem becomes the cached login item.
                if (loginResultDto.isSuccesss() && Objects.isNull(loginResultDto.getUserInfoDto())) {
                    getUserInfo(loginResultDto.getLoginItem(), loginResultDto.getToken(), loginResultDto);
                }
            }
        }
        return loginResultDto;
    }

    @Override
    public LoginResultDto login(LoginTokenDto loginTokenDto) {
        // Token login: the user info request doubles as token validation, and any TokenException
        // from getUserInfo propagates to the caller.
        LoginResultDto loginResultDto = new LoginResultDto();
        // A null login item makes getUserInfo use the username returned by the remote service.
        getUserInfo(null,loginTokenDto.getToken(),loginResultDto);
        if (StringUtils.isNotBlank(loginResultDto.getToken())) {
            // This needs a servlet request bound to the current thread by Spring's
            // RequestContextHolder.
            HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
            // Binds the validated token to the HTTP session id for 5400, the same value used as
            // expiresIn elsewhere. checkLogin and logout read this key.
            redisUtils.addStringValue(UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(request.getSession().getId()), loginResultDto.getToken(), 5400l);
        }
        return loginResultDto;
    }

    @Override
    public IError logout() {
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        if (Objects.isNull(request)) {
            return ErrorEnum.SUCCESS;
        }
        // A token given as a request parameter wins; otherwise the token bound to the session by
        // token login is used.
        String token = request.getParameter(Constants.TOKEN);
        if(StringUtils.isBlank(token)) {
            token = redisUtils.getStringValue(UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(request.getSession().getId()));
        }
        if (StringUtils.isNotBlank(token)) {
            // The session binding is removed first, so checkLogin fails for this session from now
            // on.
            redisUtils.deleteKey(UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(request.getSession().getId()));
            // a token from generateToken is no longer accepted by checkToken
            redisUtils.deleteKey(UserRedisContants.getLoginNameByTokenPrefixRedisKey(token));
            // This is the entry getUserInfo caches under the token; it holds the login item and
            // client id needed to find the other keys.
            String userInfo = redisUtils.getStringValue(UserRedisContants.getUserinfoByTokenPrefixRedisKey(token));
            if (StringUtils.isNotBlank(userInfo)) {
                redisUtils.deleteKey(UserRedisContants.getUserinfoByTokenPrefixRedisKey(token));
                LoginResultDto loginResultDto = JSON.parseObject(userInfo, LoginResultDto.class);
                if (Objects.nonNull(loginResultDto) && StringUtils.isNotBlank(loginResultDto.getLoginItem())) {
                    // Removes the per-login-name access token that getToken caches, rebuilding its
                    // key with this component's region code.
                    redisUtils.deleteKey(UserRedisContants.getApiauthAccesstokenByloginnamePrefixRedisKey(loginResultDto.getLoginItem(), componentConstants.getQydm()));
                    // Client-bound logins have two extra mappings written by generateToken. They
                    // are keyed by the token stored inside the cached entry, which for those
                    // logins is the combined client token.
                    if (StringUtils.isNotBlank(loginResultDto.getClientId())) {
                        redisUtils.deleteKey(UserRedisContants.getRestauthOrginalTokenByClientTokenPrefixRedisKey(loginResultDto.getToken()));
                        redisUtils.deleteKey(UserRedisContants.getRestauthClientByTokenPrefixRedisKey(loginResultDto.getToken()));
                    }
                }
                /**
                 * 调接口退出登录
                 */
                if (StringUtils.isNotBlank(token)) {
                    // The remote logout runs only when cached user info existed for the token.
                    // Without it, only the session and login-name keys are removed and the result
                    // is still SUCCESS.
                    JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(LOGOUT_JKGJZ);
                    // A missing logout address returns PZX_NOT_EXISTS even though the local keys
                    // were already deleted.
                    if (StringUtils.isNotBlank(jkglModel.getJkdz())) {
                        Map<String, String> headers = Maps.newHashMap();
                        headers.put("token", token);
                        // The remote logout sends the token in a "token" header with no body or
                        // parameters. Its response is only logged, so a remote failure still
                        // returns SUCCESS.
                        String result = HttpUtil.postRequest(jkglModel.getJkdz(), null, null,headers);
                        log.info("{} {}httpClientPost URL:{} result:{}",LOGOUT_JKGJZ, DateUtils.formatTime(new Date(), DateUtils.DATETIME_FORMAT), jkglModel.getJkdz(), result);
                    } else{
                        return ErrorEnum.PZX_NOT_EXISTS;
                    }
                }
            }
            return ErrorEnum.SUCCESS;
        } else {
            // No token in the parameter or the session gives UN_AUTHORIZED.
            return ErrorEnum.UN_AUTHORIZED;
        }
    }

    /**
     * 获取token参数准备
     *
     * @param aiXtJkglToken   aiXtJkglToken
     * @param aiXtDsfxtjr     aiXtDsfxtjr
     * @param loginUserBaseDto loginUserBaseDto
     * @return
     */
    public LoginResultDto getToken(AiXtJkgl aiXtJkglToken, AiXtDsfxtjr aiXtDsfxtjr, LoginUserBaseDto loginUserBaseDto) {
        // A missing endpoint record or a blank endpoint address is a configuration error and
        // throws rather than returning an error result.
        if (Objects.isNull(aiXtJkglToken) || StringUtils.isBlank(aiXtJkglToken.getJkdz())) {
            throw new BizException(ErrorEnum.PARAM_NULL.getCode(), "接口关键字不能为空");
        }
        LoginResultDto loginResultDto = new LoginResultDto();
        //首先判断缓存是否有token
        if(Objects.isNull(loginUserBaseDto)) {
            // With no login data, the shared "gtcloud:token" from the last successful login is
            // tried first. It is returned only if the user info lookup fills in a token; a token
            // the remote rejects falls through to a new login.
            String token = redisUtils.getStringValue(REDIS_TOKEN);
            if(StringUtils.isNotBlank(token)) {
                try {
                    getUserInfo(null, token, loginResultDto);
                } catch (TokenException e) {
                    log.info("{} 缓存token已失效:{}", REDIS_TOKEN, e.getMessage());
                }
            }
            if(StringUtils.isNotBlank(loginResultDto.getToken())) {
                return loginResultDto;
            }
        }
        String accessToken = "";
        // The access parameters hold the SM2-encrypted client id, client secret, username and
        // password that the remote login expects.
        GtCloudLoginBO jrqtcs = JSONObject.parseObject(aiXtDsfxtjr.getJrcs(), GtCloudLoginBO.class);
        processLoginParam(loginUserBaseDto, jrqtcs);
        String loginName = jrqtcs.getUsername();
        String encodeValue = jrqtcs.getPassword();
        // This check runs after decryption and override, so it applies to whichever credentials
        // will actually be sent.
        if (!StringUtils.isNoneBlank(loginName, encodeValue)) {
            loginResultDto.setError(ErrorEnum.PARAM_NULL);
            return loginResultDto;
        }

        // The cache key joins the login name and the region code, so two regions never share a
        // cached token for the same user. Only the configured account (no login data) reuses a
        // cached token; caller-supplied credentials always go to the remote login.
        String redisKey = UserRedisContants.getApiauthAccesstokenByloginnamePrefixRedisKey(loginName, aiXtJkglToken.getQydm());
        String token = Objects.isNull(loginUserBaseDto) ? redisUtils.getStringValue(redisKey) : null;
        if (StringUtils.isNotBlank(token)) {
            log.info("{},获取时间:{},未过期", redisKey, DateUtils.formatTime(new Date(), DateUtils.DATETIME_FORMAT));
            try {
                // The cached token is accepted only if the remote user info call succeeds with it;
                // that call also refreshes the cached user info entry.
                getUserInfo(loginName,token,loginResultDto);
            } catch (TokenException e) {
                log.info("{} 缓存token已失效:{}", redisKey, e.getMessage());
            }
            // isSuccesss is true only when getUserInfo reached transToLoginResultDto. If the
            // remote returned nothing (REOMTE_SERVICE_ERROR) or threw, accessToken stays blank and
            // a new login follows.
            if(Objects.nonNull(loginResultDto) && loginResultDto.isSuccesss()){
                accessToken = token;
            }
        }
        if (StringUtils.isBlank(accessToken) && StringUtils.isNotBlank(encodeValue)) {
            // The private overload fills the token and error of the same result object, which is
            // then read back here.
            getToken(aiXtJkglToken.getJkdz(),jrqtcs,loginResultDto);
            accessToken = loginResultDto.getToken();
            // On success the token is cached under the per-login-name key with expiry 5400, and
            // under "gtcloud:token" with no expiry argument, for later calls without login data.
            if(loginResultDto.isSuccesss() && StringUtils.isNotBlank(accessToken)){
                loginResultDto.setExpiresIn(5400l);
                loginResultDto.setToken(accessToken);
                loginResultDto.setError(ErrorEnum.SUCCESS);
                loginResultDto.setLoginItem(loginName);
                redisUtils.addStringValue(redisKey, accessToken, loginResultDto.getExpiresIn());
                redisUtils.addStringValue(REDIS_TOKEN, accessToken);
            }
        }
        return loginResultDto;
    }

    /**
     * 获取token
     * @param tokenUrl
     * @param gtCloudLoginBO
     * @param loginResultDto
     */
    private void getToken(String tokenUrl, GtCloudLoginBO gtCloudLoginBO,LoginResultDto loginResultDto){
        String accessToken = "";
        // The login object is converted to a JSONObject, whose fields getPostUrlData sends as
        // query parameters (the POST has no body).
        GtCloudLoginDto gtCloudLoginDto = httpUtil.getPostUrlData(JSONObject.parseObject(JSON.toJSONString(gtCloudLoginBO)), tokenUrl, GtCloudLoginDto.class, LOGIN_JKGJZ, null,null);
        log.info("{} {}httpClientPost URL:{} success:{}", LOGIN_JKGJZ, DateUtils.formatTime(new Date(), DateUtils.DATETIME_FORMAT), tokenUrl, Objects.nonNull(gtCloudLoginDto) && gtCloudLoginDto.isSuccess());
        // A null response leaves the result object unchanged, so the caller sees whatever token
        // and error it already held.
        if (Objects.nonNull(gtCloudLoginDto)) {
            if(gtCloudLoginDto.isSuccess()){
                accessToken = gtCloudLoginDto.getAccessToken();
                loginResultDto.setToken(accessToken);
                loginResultDto.setError(ErrorEnum.SUCCESS);
            }else{
                // On a remote failure, the error keeps SERVICE_ERROR's code but carries the
                // remote's own message, and isSuccesss is false, so callers' success checks fail.
                loginResultDto.setError(new IError() {
                    @Override
                    public String getCode() {
                        return ErrorEnum.SERVICE_ERROR.getCode();
                    }

                    @Override
                    public String getMsg() {
                        return gtCloudLoginDto.getError();
                    }

                    @Override
                    public boolean isSuccesss() {
                        return false;
                    }
                });
            }
        }
    }

    private void processLoginParam(LoginUserBaseDto loginUserBaseDto, GtCloudLoginBO jrqtcs){
        // The four stored values are decrypted in place on the parsed object, so later reads of
        // jrqtcs see plain text. The caller's credentials are applied afterwards and are used as
        // given.
        jrqtcs.setClientSecret(EncryptUtil.decryptStr(jrqtcs.getClientSecret(), EncryptTypeEnum.SM2));
        jrqtcs.setPassword(EncryptUtil.decryptStr(jrqtcs.getPassword(), EncryptTypeEnum.SM2));
        jrqtcs.setClientId(EncryptUtil.decryptStr(jrqtcs.getClientId(), EncryptTypeEnum.SM2));
        jrqtcs.setUsername(EncryptUtil.decryptStr(jrqtcs.getUsername(), EncryptTypeEnum.SM2));
        // userName (else lxdh)/password takes precedence over yhm/mm. If neither pair is complete, the
        // stored credentials stay in use.
        String userName = Objects.isNull(loginUserBaseDto) ? null : StringUtils.defaultIfBlank(loginUserBaseDto.getUserName(), loginUserBaseDto.getLxdh());
        if (Objects.nonNull(loginUserBaseDto) && StringUtils.isNoneBlank(userName, loginUserBaseDto.getPassword())) {
            jrqtcs.setUsername(userName);
            jrqtcs.setPassword(loginUserBaseDto.getPassword());
        } else if (Objects.nonNull(loginUserBaseDto) && StringUtils.isNoneBlank(loginUserBaseDto.getYhm(), loginUserBaseDto.getMm())) {
            jrqtcs.setUsername(loginUserBaseDto.getYhm());
            jrqtcs.setPassword(loginUserBaseDto.getMm());
        }
    }

    /**
     * 获取用户信息
     * @param loginItem
     * @param token
     * @param loginResultDto
     */
    public void getUserInfo(String loginItem,String token,LoginResultDto loginResultDto) {
        // Without a configured user info address this method does nothing: no request, no error
        // and no exception.
        JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(USERINFO_JKGJZ);
        if (Objects.nonNull(jkglModel) && StringUtils.isNotBlank(jkglModel.getJkdz())) {
            if(StringUtils.isNotBlank(token)){
                // A space is read as a '+' that URL decoding turned into a space, so "ab c" is
                // sent as "ab+c".
                token = token.replace(" ","+");
            }
            String queryUrl = jkglModel.getJkdz();
            // The token is appended straight onto the configured address, so that address must end
            // where the token belongs, for example with "?token=" or "/". This GET sends no
            // query parameters and no body, and a new 18-character request id.
            GtCloudUserInfoDto gtCloudUserInfoDto = httpUtil.getGetData(JSONObject.parseObject("{}"), queryUrl+token, GtCloudUserInfoDto.class, jkglModel.getJkgjz(), UUIDGenerator.generate18(),null);
            if (Objects.nonNull(gtCloudUserInfoDto)) {
                if (!gtCloudUserInfoDto.isSuccess()) {
                    // When the remote service answers but reports failure, this method throws
                    // instead of setting an error; the cache lookups in getToken and the first
                    // lookup in getUserInfoByToken catch it and fall through.
                    throw new TokenException(ErrorEnum.SERVICE_ERROR.getCode(), gtCloudUserInfoDto.getError());
                } else {
                    // A blank login item is taken from the remote username, as in token login and
                    // getUserInfoByToken.
                    if(StringUtils.isBlank(loginItem)){
                        loginItem = gtCloudUserInfoDto.getUsername();
                    }
                    // Only generateToken sets a client id before this call. With one set, the
                    // cached key and the token stored in the result become crossCombine(token,
                    // clientId), which is the token that generateToken hands out.
                    if (StringUtils.isNotBlank(loginResultDto.getClientId())) {
                        token = StringUtil.crossCombine(token, loginResultDto.getClientId());
                    }
                    transToLoginResultDto(loginResultDto, gtCloudUserInfoDto, token);
                    loginResultDto.setLoginItem(loginItem);
                    String redisKey = UserRedisContants.getUserinfoByTokenPrefixRedisKey(token);
                    // Enums are written with toString so the cached JSON parses back into
                    // LoginResultDto in logout and the user id lookup. The entry lives for the
                    // 5400 set by transToLoginResultDto.
                    redisUtils.addStringValue(redisKey, JSON.toJSONString(loginResultDto, SerializerFeature.WriteEnumUsingToString), loginResultDto.getExpiresIn());
                }
            } else {
                // An empty remote response is reported as an error on the result without throwing,
                // unlike the failure case above.
                loginResultDto.setError(ErrorEnum.REOMTE_SERVICE_ERROR);
            }
        }
    }

    /**
     * Returns the user info for a token, or null. It tries the token itself first and then, for a
     * client token, the original token recorded by generateToken.
     */
    @Override
    public UserInfoDto getUserInfoByToken(String token) {
        if(StringUtils.isNotBlank(token)){
            token = token.replace(" ","+");
        }
        LoginResultDto loginResultDto = new LoginResultDto();
        try {
            getUserInfo(null, token, loginResultDto);
        } catch (TokenException e) {
            // a client token the platform refuses is looked up by its original token below
            log.info("getUserInfoByToken 平台未识别token:{}", e.getMessage());
        }
        // Success here also means the user info was cached again under the given token.
        if(loginResultDto.isSuccesss()) {
            return loginResultDto.getUserInfoDto();
        }
        // This reverses the client token mapping that generateToken writes when a client id is
        // present.
        String orinalToken = redisUtils.getStringValue(UserRedisContants.getRestauthOrginalTokenByClientTokenPrefixRedisKey(token));
        // This second call is not wrapped, so a rejection of the original token propagates as a
        // TokenException.
        getUserInfo(null, orinalToken, loginResultDto);
        if(loginResultDto.isSuccesss()) {
            return loginResultDto.getUserInfoDto();
        }
        return null;
    }

    /**
     * Reports SUCCESS only while a token is bound to the current session id, which token login
     * writes and logout deletes. No remote call is made.
     */
    @Override
    public IError checkLogin(LoginUserBaseDto loginUserBaseDto) {
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        if (Objects.isNull(request)) {
            return ErrorEnum.SERVICE_ERROR;
        }
        String redisKey = UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(request.getSession().getId());
        String token = redisUtils.getStringValue(redisKey);
        if (StringUtils.isNotBlank(token)) {
            return ErrorEnum.SUCCESS;
        } else {
            return ErrorEnum.SERVICE_ERROR;
        }
    }

    /**
     * Issues a token for the caller's credentials, optionally tied to a client id, and records the
     * Redis mappings that checkToken, getUserInfoByToken and logout rely on. An empty AuthTokenDto
     * means no config or no login data.
     */
    @Override
    public AuthTokenDto generateToken(LoginUserBaseDto loginUserBaseDto) {
        log.info("**********LoginUserBaseDto userName:{}***********", Objects.nonNull(loginUserBaseDto) ? loginUserBaseDto.getUserName() : null);
        AuthTokenDto authTokenDto = new AuthTokenDto();
        LoginResultDto loginResultDto = new LoginResultDto();
        JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(LOGIN_JKGJZ);
        if(Objects.isNull(jkglModel)){
            return authTokenDto;
        }
        String accessToken = "";
        if (StringUtils.isNotBlank(jkglModel.getJkdz()) && Objects.nonNull(loginUserBaseDto)) {
            // Here the access parameters come from the JkglModel's JSON object; they are
            // serialized and parsed again into the login object.
            GtCloudLoginBO jrqtcs = JSONObject.parseObject(jkglModel.getJrcs().toJSONString(), GtCloudLoginBO.class);
            processLoginParam(loginUserBaseDto, jrqtcs);
            String loginName = jrqtcs.getUsername();
            String encodeValue = jrqtcs.getPassword();
            if (!StringUtils.isNoneBlank(loginName, encodeValue)) {
                // Missing credentials throw here, while the equivalent check in getToken returns
                // PARAM_NULL.
                throw new TokenException(ErrorEnum.PARAM_NULL);
            }
            //根据clientId,判断隔离场景使用是否使用client,默认不隔离
            boolean differentClient = StringUtils.isNotBlank(loginUserBaseDto.getClientId());
            loginResultDto.setClientId(loginUserBaseDto.getClientId());
            // The key includes the client id, login name and region code, so the same user gets
            // separate tokens per client.
            String redisKey = UserRedisContants.getRestauthRestTokenByLoginnamePrefixRedisKey(loginUserBaseDto.getClientId(),loginName,jkglModel.getQydm());
            // accessToken is still empty here, so every call performs a remote login and no cached
            // token is reused.
            if (StringUtils.isBlank(accessToken)) {
                getToken(jkglModel.getJkdz(),jrqtcs,loginResultDto);
                accessToken = loginResultDto.getToken();
                // The raw remote token is kept for the client-token mapping written below.
                String orginaltoken = accessToken;
                if(StringUtils.isNotBlank(accessToken)){
                    loginResultDto.setExpiresIn(5400l);
                    loginResultDto.setToken(accessToken);
                    loginResultDto.setError(ErrorEnum.SUCCESS);
                    // clientId is already set on the result, so getUserInfo caches the user info
                    // under the combined client token formed just below.
                    getUserInfo(loginName,accessToken,loginResultDto);
                    if (differentClient) {
                        // The caller receives the combined token; with a blank client id it
                        // receives the raw remote token.
                        accessToken = StringUtil.crossCombine(accessToken,loginUserBaseDto.getClientId());
                    }
                    authTokenDto.setToken(accessToken);
                    authTokenDto.setExpireIn(5400l);
                    redisUtils.addStringValue(redisKey, accessToken, loginResultDto.getExpiresIn());
                    // This login-name-by-token entry is the one checkToken tests, and logout
                    // deletes it.
                    redisUtils.addStringValue(UserRedisContants.getLoginNameByTokenPrefixRedisKey(accessToken), loginName, loginResultDto.getExpiresIn());
                    if (differentClient) {
                        //记录客户端token对应的原始token及客户端
                        redisUtils.addStringValue(UserRedisContants.getRestauthOrginalTokenByClientTokenPrefixRedisKey(accessToken), orginaltoken, loginResultDto.getExpiresIn());
                        redisUtils.addStringValue(UserRedisContants.getRestauthClientByTokenPrefixRedisKey(accessToken), loginUserBaseDto.getClientId(), loginResultDto.getExpiresIn());
                    }
                }
            }
        }
        return authTokenDto;
    }
    /**
     * A token passes only while generateToken's login-name entry for it exists in Redis; the
     * remote service is not consulted.
     */
    @Override
    public IError checkToken(String token) {
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        if (Objects.isNull(request)) {
            return ErrorEnum.SERVICE_ERROR;
        }
        String redisKey = UserRedisContants.getLoginNameByTokenPrefixRedisKey(token);
        if (StringUtils.isNotBlank(redisUtils.getStringValue(redisKey))) {
            return ErrorEnum.SUCCESS;
        } else {
            return ErrorEnum.SERVICE_ERROR;
        }
    }

    /**
     * Looks up a user by id, answering from a Redis entry keyed by the id when a cached successful
     * result exists.
     */
    @Override
    public UserInfoDto getUserInfoByUserId(String userId) {
        if (StringUtils.isBlank(userId)) {
            throw new ParamException(ErrorEnum.PARAM_NULL);
        }
        //查询缓存
        String userInfo = redisUtils.getStringValue(UserRedisContants.getRestauthUserinfoByClientidPrefixRedisKey(userId));
        if (StringUtils.isNotBlank(userInfo)) {
            LoginResultDto loginResultDto = JSON.parseObject(userInfo, LoginResultDto.class);
            if (Objects.nonNull(loginResultDto) && loginResultDto.isSuccesss()) {
                return loginResultDto.getUserInfoDto();
            }
        }
        //缓存没有,重新登录
        JkglQuery tokenJkglQuery = new JkglQuery();
        tokenJkglQuery.setJkgjz(LOGIN_JKGJZ);
        tokenJkglQuery.setQydm(componentConstants.getQydm());
        AiXtJkgl aiXtJkglToken = aiXtJkglModelService.replaceJkglProperties(tokenJkglQuery);
        if (Objects.nonNull(aiXtJkglToken)) {
            tokenJkglQuery.setJkgjz(null);
            tokenJkglQuery.setYydm(aiXtJkglToken.getYydm());
            tokenJkglQuery.setQydm(aiXtJkglToken.getQydm());
            AiXtDsfxtjr aiXtDsfxtjr = aiXtDsfxtjrRepository.getAiXtDsfxtjrByJkglQuery(tokenJkglQuery);
            if (Objects.nonNull(aiXtDsfxtjr) && JSONValidator.from(aiXtDsfxtjr.getJrcs()).validate()) {
                getToken(aiXtJkglToken,aiXtDsfxtjr,null);
            }
        }
        JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(USERINFO_USERID_JKGJZ);
        // A missing interface record is not checked before getJkdz is read.
        if (StringUtils.isNotBlank(jkglModel.getJkdz())) {
            HttpHeaders headers = new HttpHeaders();
            headers.add("token", jkglModel.getToken());
            String queryUrl = jkglModel.getJkdz();
            // The user id is appended to the configured address, and the POST body is "{}". The
            // "token" header value comes from the interface model.
            GtCloudUserInfoDto gtCloudUserInfoDto = httpUtil.getPostData("{}", queryUrl + userId, GtCloudUserInfoDto.class, jkglModel.getJkgjz(), UUIDGenerator.generate18(), headers);
            // A null or failed response throws instead of returning null, unlike
            // getUserInfoByToken.
            if (Objects.isNull(gtCloudUserInfoDto) || !gtCloudUserInfoDto.isSuccess()) {
                throw new BizException(ErrorEnum.REOMTE_SERVICE_ERROR);
            }
            LoginResultDto loginResultDto = new LoginResultDto();
            // A null token means the cached entry carries no token, only user info with success
            // status.
            transToLoginResultDto(loginResultDto, gtCloudUserInfoDto, null);
            // The cache entry keyed by the user id holds a successful result, so the next call
            // returns from cache for the 5400 expiry.
            redisUtils.addStringValue(UserRedisContants.getRestauthUserinfoByClientidPrefixRedisKey(userId), JSON.toJSONString(loginResultDto, SerializerFeature.WriteEnumUsingToString), loginResultDto.getExpiresIn());
            return loginResultDto.getUserInfoDto();
        }
        // Reached only when the user-id endpoint address is blank.
        throw new PzxException("通过userId获取用户信息: " + USERINFO_USERID_JKGJZ + "配置有误,请检查!");
    }

    /**
     * 转成返回体
     *
     * @param loginResultDto
     * @param gtCloudUserInfoDto
     * @param token
     */
    private void transToLoginResultDto(LoginResultDto loginResultDto, GtCloudUserInfoDto gtCloudUserInfoDto, String token) {
        // The complete remote user object is kept as JSON in dsfyhInfo before
        // DesensitizedUtil.desensitizeObj runs on the mapped DTO.
        UserInfoDto userInfoDto = UserInfoConverter.INSTANCE.gtCloudUserToUserInfoDto(gtCloudUserInfoDto);
        userInfoDto.setDsfyhInfo(JSON.toJSONString(gtCloudUserInfoDto));
        DesensitizedUtil.desensitizeObj(userInfoDto);
        // The role list is set to an empty list, so no remote roles are carried over.
        List<UserInfoRoleDto> roleDtoList = Lists.newArrayList();
        userInfoDto.setRoleList(roleDtoList);
        loginResultDto.setUserInfoDto(userInfoDto);
        loginResultDto.setToken(token);
        loginResultDto.setError(ErrorEnum.SUCCESS);
        // The fixed 5400 is what callers pass as the Redis expiry for the user info entries they
        // write.
        loginResultDto.setExpiresIn(5400l);
    }

}
