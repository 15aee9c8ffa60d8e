/*
 * Logs users in against a remote platform over HTTP and caches what it returns in Redis. Endpoint
 * URLs come from aiXtJkglModelService by interface key: login and user info are resolved with this
 * deployment's qydm, while encrypt, logout and user-by-id are resolved by key alone. A password
 * login encrypts the password remotely (or takes it from a configured account), posts the login,
 * then calls getUserInfo, which maps and desensitizes the remote user and caches the result under
 * the token. Redis keys by session, token, login name and client id link the methods:
 * generateToken writes the keys that checkToken reads, login(LoginTokenDto) writes the session key
 * that checkLogin reads, and logout deletes them.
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
import cn.syvatec.ai.core.service.token.domian.model.olcommon.OlcommonBaseRequestBo;
import cn.syvatec.ai.core.service.token.domian.model.olcommon.OlcommonBaseResponseDto;
import cn.syvatec.ai.core.service.token.domian.model.olcommon.encrypt.OlcommonEncryptBO;
import cn.syvatec.ai.core.service.token.domian.model.olcommon.encrypt.OlcommonEncryptDto;
import cn.syvatec.ai.core.service.token.domian.model.olcommon.login.OlcommonLoginBO;
import cn.syvatec.ai.core.service.token.domian.model.olcommon.login.OlcommonLoginDto;
import cn.syvatec.ai.core.service.token.domian.model.olcommon.logout.OlcommonLogoutBO;
import cn.syvatec.ai.core.service.token.domian.repository.AiXtDsfxtjrRepository;
import cn.syvatec.ai.core.service.token.domian.repository.AiXtJkglRepository;
import cn.syvatec.ai.core.service.token.query.JkglQuery;
import cn.syvatec.ai.core.service.user.domain.model.olcommon.OlcommonUserInfoBO;
import cn.syvatec.ai.core.service.user.domain.model.olcommon.user.OlcommonUserInfoByUseridBO;
import cn.syvatec.ai.core.service.user.domain.model.olcommon.OlcommonUserInfoDto;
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
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.google.common.collect.Lists;
import com.gtis.common.util.UUIDGenerator;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * OlcommonAuthServiceImpl auth鉴权 olcommon单点 调用完成登录
 */
@Service("olcommonAuthServiceImpl")
public class OlcommonAuthServiceImpl implements AuthService {
    private static final Logger log = LoggerFactory.getLogger(OlcommonAuthServiceImpl.class);

    /**
     * Supplies the qydm that scopes the login and user-info endpoint lookups and that logout uses
     * to rebuild the per-login-name token key.
     */
    @Autowired
    private ComponentConstants componentConstants;
    @Autowired
    private RedisUtils redisUtils;
    /**
     * Turns interface keys into configured remote endpoints, either as AiXtJkgl through
     * replaceJkglProperties or as JkglModel through queryJkglModel.
     */
    @Autowired
    private AiXtJkglModelServiceImpl aiXtJkglModelService;
    @Autowired
    private AiXtJkglRepository aiXtJkglRepository;
    /**
     * Finds the access record whose jrcs JSON can hold a configured lxdh and password for
     * getToken.
     */
    @Autowired
    private AiXtDsfxtjrRepository aiXtDsfxtjrRepository;
    /**
     * Only getUserInfoByUserId uses this instance (getPostData); every other request goes through
     * the static HttpUtil.post.
     */
    @Autowired
    private HttpUtil httpUtil;

    /** register.login.url */
    private static final String LOGIN_JKGJZ = "register.login.url";

    /** olcommon.logout.url */
    private static final String LOGOUT_JKGJZ = "olcommon.logout.url";

    /** olcommon.encrypt.url */
    private static final String ENCRYPT_JKGJZ = "olcommon.encrypt.url";

    /** olcommon.userinfo.url */
    private static final String USERINFO_JKGJZ = "olcommon.userinfo.url";

    /** olcommon.userinfobyuserid.url */
    private static final String USERINFO_USERID_JKGJZ = "olcommon.userinfobyuserid.url";

    /**
     * 登陆
     *
     * @param loginUserBaseDto
     * @return
     */
    @Override
    public LoginResultDto login(LoginUserBaseDto loginUserBaseDto) {
        // Starts as a fresh result, and is returned as built when the login endpoint or the access
        // record is missing or the record's jrcs is not valid JSON.
        LoginResultDto loginResultDto = new LoginResultDto();
        // isNoneBlank is true only when both values are non-blank, so null, empty or
        // whitespace-only input in either one returns PARAM_NULL before any lookup; for example
        // lxdh set with password " " stops here.
        if (!StringUtils.isNoneBlank(loginUserBaseDto.getLxdh(), loginUserBaseDto.getPassword())) {
            loginResultDto.setError(ErrorEnum.PARAM_NULL);
            return loginResultDto;
        }
        JkglQuery tokenJkglQuery = new JkglQuery();
        tokenJkglQuery.setJkgjz(LOGIN_JKGJZ);
        tokenJkglQuery.setQydm(componentConstants.getQydm());
        // A null endpoint skips the whole remote flow and returns the empty result from above.
        AiXtJkgl aiXtJkglToken = aiXtJkglModelService.replaceJkglProperties(tokenJkglQuery);
        if (Objects.nonNull(aiXtJkglToken)) {
            // The same query object is reused for the access-record lookup: the key is cleared,
            // and yydm and qydm are copied from the resolved endpoint, so the record found matches
            // that endpoint's yydm and qydm.
            tokenJkglQuery.setJkgjz(null);
            tokenJkglQuery.setYydm(aiXtJkglToken.getYydm());
            tokenJkglQuery.setQydm(aiXtJkglToken.getQydm());
            AiXtDsfxtjr aiXtDsfxtjr = aiXtDsfxtjrRepository.getAiXtDsfxtjrByJkglQuery(tokenJkglQuery);
            // The record must exist and hold parseable jrcs JSON even here, where getToken uses
            // the caller's lxdh and password because they take precedence over the jrcs account.
            if (Objects.nonNull(aiXtDsfxtjr) && JSONValidator.from(aiXtDsfxtjr.getJrcs()).validate()) {
                loginResultDto = getToken(aiXtJkglToken, aiXtDsfxtjr, loginUserBaseDto);
                // getToken's cached-token path already runs getUserInfo, so this skips a second
                // call. After a fresh remote login the user info is still empty and is fetched
                // here with the new token.
                if (loginResultDto.isSuccesss() && Objects.isNull(loginResultDto.getUserInfoDto())) {
                    getUserInfo(loginResultDto.getToken(), loginResultDto);
                }
            }
        }

        return loginResultDto;
    }

    /**
     * 登出
     *
     * @return
     */
    @Override
    public IError logout() {
        // Assumes a request is bound to the current thread; outside a web request
        // getRequestAttributes() is null and getRequest() throws.
        HttpServletRequest request = ((ServletRequestAttributes) (RequestContextHolder.getRequestAttributes())).getRequest();
        if (Objects.isNull(request)) {
            return ErrorEnum.SUCCESS;
        }
        // 保证兼容从token中获取的token信息
        String token = request.getParameter(Constants.TOKEN);
        // The request parameter wins, and the session-scoped key written by login(LoginTokenDto)
        // is the fallback.
        if (StringUtils.isBlank(token)) {
            // 获取token
            token = redisUtils.getStringValue(UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(request.getSession().getId()));
        }
        // When neither source gives a token, nothing is cleared and UN_AUTHORIZED is returned.
        if (StringUtils.isNotBlank(token)) {
            // 清除session中的token
            redisUtils.deleteKey(UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(request.getSession().getId()));
            // a token from generateToken is no longer accepted by checkToken
            redisUtils.deleteKey(UserRedisContants.getLoginNameByTokenPrefixRedisKey(token));
            // The LoginResultDto that getUserInfo cached under this token drives the rest of the
            // cleanup. Without it, only the session and login-name keys are dropped, the remote
            // logout is not called, and SUCCESS is returned.
            String userInfo = redisUtils.getStringValue(UserRedisContants.getUserinfoByTokenPrefixRedisKey(token));
            if (StringUtils.isNotBlank(userInfo)) {
                // 清除缓存中的用户信息
                redisUtils.deleteKey(UserRedisContants.getUserinfoByTokenPrefixRedisKey(token));
                LoginResultDto loginResultDto = JSON.parseObject(userInfo, LoginResultDto.class);
                // The cached lxdh, together with componentConstants' qydm, rebuilds the
                // per-login-name key where getToken caches tokens. For a client login the cached
                // token is the combined token, which is the same string generateToken used for its
                // original-token and client-id keys.
                if (Objects.nonNull(loginResultDto) && Objects.nonNull(loginResultDto.getUserInfoDto()) && StringUtils.isNotBlank(loginResultDto.getUserInfoDto().getLxdh())) {
                    // 清除按登录名缓存的token
                    redisUtils.deleteKey(UserRedisContants.getApiauthAccesstokenByloginnamePrefixRedisKey(loginResultDto.getUserInfoDto().getLxdh(), componentConstants.getQydm()));
                    // clientId非空
                    if (StringUtils.isNotBlank(loginResultDto.getClientId())) {
                        // 清除单点登录代理新版api单点登录原始的token
                        redisUtils.deleteKey(UserRedisContants.getRestauthOrginalTokenByClientTokenPrefixRedisKey(loginResultDto.getToken()));
                        // 清除单点登录代理新版api单点登录用户客户端ID
                        redisUtils.deleteKey(UserRedisContants.getRestauthClientByTokenPrefixRedisKey(loginResultDto.getToken()));
                    }
                }
                if (StringUtils.isNotBlank(token)) {
                    // ------------  退出
                    // LOGOUT_JKGJZ olcommon.logout.url
                    JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(LOGOUT_JKGJZ);
                    // The remote logout is sent only when the logout endpoint has a jkdz.
                    // Otherwise PZX_NOT_EXISTS is returned, although the local keys have already
                    // been deleted.
                    if (StringUtils.isNotBlank(jkglModel.getJkdz())) {
                        // 登出请求
                        OlcommonBaseRequestBo<OlcommonLogoutBO> olcommonBaseLogoutRequestBo = new OlcommonBaseRequestBo<>(OlcommonLogoutBO.class);
                        // 设置accesstoken
                        olcommonBaseLogoutRequestBo.getHead().setAccessToken(token);
                        // 请求数据res
                        String result = HttpUtil.post(jkglModel.getJkdz(), JSON.toJSONString(olcommonBaseLogoutRequestBo), null, null);
                        // The platform's answer is only logged, and SUCCESS is returned whatever
                        // it says, because local state is already cleared.
                        log.info("olcommon.logout.key {}httpClientPost URL:{} result:{}", DateUtils.formatTime(new Date(), DateUtils.DATETIME_FORMAT), jkglModel.getJkdz(), result);
                        return ErrorEnum.SUCCESS;
                    }
                    return ErrorEnum.PZX_NOT_EXISTS;
                }
            }
            // Reached when a token existed but no cached user info did.
            return ErrorEnum.SUCCESS;
        }
        return ErrorEnum.UN_AUTHORIZED;
    }

    /**
     * 获取token
     *
     * @param aiXtJkglToken
     * @param aiXtDsfxtjr
     * @return
     */
    public LoginResultDto getToken(AiXtJkgl aiXtJkglToken, AiXtDsfxtjr aiXtDsfxtjr, LoginUserBaseDto loginUserBaseDto) {
        // Needs a non-null endpoint with a non-blank jkdz; otherwise it throws BizException with
        // PARAM_NULL's code instead of returning an error result.
        if (!Objects.isNull(aiXtJkglToken) && !StringUtils.isBlank(aiXtJkglToken.getJkdz())) {
            // Starts as an empty string so the isBlank check before the remote step treats "no
            // usable cached token" and "not looked up" alike.
            String accessToken = "";
            String lxdh = null;
            String password = null;
            // 加密后的密码
            String encodeValue = null;
            // 是否使用第三方系统接入配置中的账号
            boolean configuredAccount = false;
            // 获取联系电话、密码(现阶段)
            if (Objects.nonNull(loginUserBaseDto) && StringUtils.isNoneBlank(loginUserBaseDto.getLxdh(), loginUserBaseDto.getPassword())) {
                // Caller credentials take precedence; this password is plain and is encrypted
                // remotely further down.
                lxdh = loginUserBaseDto.getLxdh();
                password = loginUserBaseDto.getPassword();
            } else if (Objects.nonNull(aiXtDsfxtjr) && StringUtils.isNotBlank(aiXtDsfxtjr.getJrcs())) {
                JSONObject jrqtcs = JSONObject.parseObject(aiXtDsfxtjr.getJrcs());
                lxdh = CommonUtil.formatEmptyValue(jrqtcs.get("lxdh"));
                password = Sm2lib.decode(CommonUtil.formatEmptyValue(jrqtcs.get("password")));
                // The decoded configured password is used directly as encodeValue, so the remote
                // encrypt request is skipped for configured accounts.
                encodeValue = password;
                // Only configured accounts read the per-login-name cache. Logins with caller
                // credentials always go to the platform, although their token is still written to
                // that key after success.
                configuredAccount = true;
            }
            LoginResultDto loginResultDto = new LoginResultDto();
            // No usable pair from either source gives PARAM_NULL, for example blank caller
            // credentials together with a record that has no jrcs.
            if (!StringUtils.isNoneBlank(lxdh, password)) {
                loginResultDto.setError(ErrorEnum.PARAM_NULL);
                return loginResultDto;
            }
            // ------------  配置账号先从缓存中判断
            String redisKey = UserRedisContants.getApiauthAccesstokenByloginnamePrefixRedisKey(lxdh, aiXtJkglToken.getQydm());
            String token = configuredAccount ? redisUtils.getStringValue(redisKey) : null;
            // 存在token判断是否过期
            if (StringUtils.isNotBlank(token)) {
                // check token
                log.info("{},获取时间:{},未过期", redisKey, DateUtils.formatTime(new Date(), DateUtils.DATETIME_FORMAT));
                // 验证token是否过期: a token the platform refuses is fetched again below
                try {
                    // getUserInfo doubles as the expiry check. On success it fills loginResultDto
                    // with user info and SUCCESS and caches it under the token. A refusal with a
                    // head throws TokenException, which is caught so the flow falls through to a
                    // fresh login.
                    getUserInfo(token, loginResultDto);
                } catch (TokenException e) {
                    log.info("{} 已失效: {}", redisKey, e.getMessage());
                }
                // loginResultDto was created just above, so only its success flag decides whether
                // the cached token is reused.
                if (Objects.nonNull(loginResultDto) && loginResultDto.isSuccesss()) {
                    accessToken = token;
                }
            }
            // ------------  从接口中获取
            if (StringUtils.isBlank(accessToken)) {
                // 先获取加密密码
                if (StringUtils.isBlank(encodeValue)) {
                    // ENCRYPT_JKGJZ olcommon.encrypt.url
                    JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(ENCRYPT_JKGJZ);
                    // An unconfigured encrypt endpoint leaves encodeValue blank, so no login
                    // request is sent and the result is returned with whatever error it holds.
                    String queryUrl = jkglModel.getJkdz();
                    if (StringUtils.isNotBlank(queryUrl)) {
                        // 加密
                        OlcommonBaseRequestBo<OlcommonEncryptBO> olcommonBaseEncryptRequestBo = new OlcommonBaseRequestBo<>(OlcommonEncryptBO.class);
                        OlcommonEncryptBO olcommonEncryptBO = olcommonBaseEncryptRequestBo.getData();
                        // The plain password goes to the encrypt endpoint, and its encodeValue is
                        // then sent as the login password.
                        olcommonEncryptBO.setEncodeKey(password);
                        // 请求数据res
                        String result = HttpUtil.post(queryUrl, JSON.toJSONString(olcommonBaseEncryptRequestBo), null, null);
                        // 记录请求结果
                        log.info("olcommon.encrypt.key {}httpClientPost URL:{} result:{}", DateUtils.formatTime(new Date(), DateUtils.DATETIME_FORMAT), queryUrl, result);
                        // A non-JSON or failed answer leaves encodeValue blank, which skips the
                        // login request.
                        if (JSONValidator.from(result).validate()) {
                            OlcommonBaseResponseDto<OlcommonEncryptDto> olcommonBaseEncryptDto = JSON.parseObject(result, new TypeReference<OlcommonBaseResponseDto<OlcommonEncryptDto>>() {
                            });
                            if (Objects.nonNull(olcommonBaseEncryptDto) && olcommonBaseEncryptDto.isSuccess()) {
                                // Success with null data is treated like a failure and leaves
                                // encodeValue null.
                                encodeValue = Objects.isNull(olcommonBaseEncryptDto.getData()) ? null : olcommonBaseEncryptDto.getData().getEncodeValue();
                            }
                        }
                    }
                }
                // 再获取token
                if (StringUtils.isNotBlank(encodeValue)) {
                    // 不存在token，再次获取
                    String olcommonyhqxTokenKeyUrl = aiXtJkglToken.getJkdz();
                    // 登陆
                    OlcommonBaseRequestBo<OlcommonLoginBO> olcommonBaseLoginRequestBo = new OlcommonBaseRequestBo<>(OlcommonLoginBO.class);
                    OlcommonLoginBO olcommonLoginBO = olcommonBaseLoginRequestBo.getData();
                    // The login request pairs lxdh with the encoded value, never with the plain
                    // password.
                    olcommonLoginBO.setLxDh(lxdh);
                    olcommonLoginBO.setUserPwd(encodeValue);
                    // 请求数据res
                    String result = HttpUtil.post(olcommonyhqxTokenKeyUrl, JSON.toJSONString(olcommonBaseLoginRequestBo), null, null);
                    // 记录请求结果
                    log.info("olcommon.token.key {}httpClientPost URL:{} answered:{}", DateUtils.formatTime(new Date(), DateUtils.DATETIME_FORMAT), olcommonyhqxTokenKeyUrl, StringUtils.isNotBlank(result));
                    if (JSONValidator.from(result).validate()) {
                        OlcommonBaseResponseDto<OlcommonLoginDto> olcommonBaseLoginDto = JSON.parseObject(result, new TypeReference<OlcommonBaseResponseDto<OlcommonLoginDto>>() {
                        });
                        if (Objects.nonNull(olcommonBaseLoginDto) && olcommonBaseLoginDto.isSuccess()) {
                            // A success head with no data or a blank token leaves the result
                            // untouched, so the caller gets no token.
                            accessToken = Objects.isNull(olcommonBaseLoginDto.getData()) ? null : olcommonBaseLoginDto.getData().getAccessToken();
                            if (StringUtils.isNotBlank(accessToken)) {
                                // 获取成功更新token
                                loginResultDto.setExpiresIn(5400L);
                                loginResultDto.setToken(accessToken);
                                loginResultDto.setError(ErrorEnum.SUCCESS);
                                // 存入缓存
                                redisUtils.addStringValue(redisKey, accessToken, loginResultDto.getExpiresIn());
                            }
                        } else {
                            // A failed head becomes an ad hoc IError that carries the platform's
                            // statusCode and msg, so callers see the remote reason; isSuccesss is
                            // fixed to false.
                            loginResultDto.setError(new IError() {
                                @Override
                                public String getCode() {
                                    return olcommonBaseLoginDto.getHead().getStatusCode();
                                }

                                @Override
                                public String getMsg() {
                                    return olcommonBaseLoginDto.getHead().getMsg();
                                }

                                @Override
                                public boolean isSuccesss() {
                                    return false;
                                }
                            });
                        }
                    }
                }
            }
            // A fresh login returns token and SUCCESS without user info; the cached path returns
            // the user info that getUserInfo filled.
            return loginResultDto;
        } else {
            throw new BizException(ErrorEnum.PARAM_NULL.getCode(), "接口关键字不能为空");
        }
    }

    /**
     * 获取用户信息
     *
     * @param token
     */
    public void getUserInfo(String token, LoginResultDto loginResultDto) {
        JkglQuery jkglQuery = new JkglQuery();
        jkglQuery.setJkgjz(USERINFO_JKGJZ);
        jkglQuery.setQydm(componentConstants.getQydm());
        AiXtJkgl aiXtJkglUser = aiXtJkglModelService.replaceJkglProperties(jkglQuery);
        // If the user-info endpoint is missing or has no jkdz, the method returns without touching
        // loginResultDto.
        if (Objects.nonNull(aiXtJkglUser) && StringUtils.isNotBlank(aiXtJkglUser.getJkdz())) {
            if (StringUtils.isNotBlank(token)) {
                // Turns spaces back into '+', so a token "ab cd" is sent as "ab+cd".
                token = token.replace(" ", "+");
            }
            // 获取用户信息
            OlcommonBaseRequestBo<OlcommonUserInfoBO> olcommonBaseUserInfoRequestBo = new OlcommonBaseRequestBo<>(OlcommonUserInfoBO.class);
            OlcommonUserInfoBO olcommonUserInfoBO = olcommonBaseUserInfoRequestBo.getData();
            // 设置accesstoken
            olcommonUserInfoBO.setAccessToken(token);
            String queryUrl = aiXtJkglUser.getJkdz();
            // 请求数据res
            String result = HttpUtil.post(queryUrl, JSON.toJSONString(olcommonBaseUserInfoRequestBo), null, null);
            // 记录请求结果
            log.info("olcommon.userinfo.key {} httpClientPost URL:{} answered:{}", DateUtils.formatTime(new Date(), DateUtils.DATETIME_FORMAT), queryUrl, StringUtils.isNotBlank(result));
            // A non-JSON answer sets REOMTE_SERVICE_ERROR instead of throwing.
            if (JSONValidator.from(result).validate()) {
                OlcommonBaseResponseDto<OlcommonUserInfoDto> olcommonBaseUserInfoDto = JSON.parseObject(result, new TypeReference<OlcommonBaseResponseDto<OlcommonUserInfoDto>>() {
                });
                // A refusal that has a head throws TokenException with the platform's code and
                // msg, and getToken and getUserInfoByToken catch it to try another path. Without a
                // head it throws BizException, which neither of them catches.
                if (!olcommonBaseUserInfoDto.isSuccess()) {
                    if (Objects.nonNull(olcommonBaseUserInfoDto.getHead())) {
                        throw new TokenException(olcommonBaseUserInfoDto.getHead().getCode(), olcommonBaseUserInfoDto.getHead().getMsg());
                    } else {
                        throw new BizException(ErrorEnum.SERVICE_ERROR);
                    }
                }

                OlcommonUserInfoDto olcommonUserInfoDto = olcommonBaseUserInfoDto.getData();
                // Success with empty data returns early, leaving loginResultDto unchanged and
                // writing no cache entry.
                if (Objects.isNull(olcommonUserInfoDto)) {
                    log.info("getUserInfo() - olcommonUserInfoDto 值为空");
                    return;
                }
                // 如果clientId非空则叠加
                if (StringUtils.isNotBlank(loginResultDto.getClientId())) {
                    // token和clientid叠加
                    token = StringUtil.crossCombine(token, loginResultDto.getClientId());
                }
                // 对象转换 User    UserInfoDto    LoginResultDto
                UserInfoDto userInfoDto = UserInfoConverter.INSTANCE.olcommonUserToUserInfoDto(olcommonUserInfoDto);
                // The raw remote record is stored as JSON in dsfyhInfo before DesensitizedUtil
                // runs on the DTO.
                userInfoDto.setDsfyhInfo(JSON.toJSONString(olcommonUserInfoDto));
                // 用户信息脱敏
                DesensitizedUtil.desensitizeObj(userInfoDto);
                // 角色
                List<UserInfoRoleDto> roleDtoList = Lists.newArrayList();
                // The list is attached empty and then filled through the same reference.
                userInfoDto.setRoleList(roleDtoList);
                UserInfoRoleDto userInfoRoleDto = new UserInfoRoleDto();
                // Only a single role is built from the remote record; role is an int, so an absent
                // role becomes "0".
                userInfoRoleDto.setRoleId(String.valueOf(olcommonUserInfoDto.getRole()));
                userInfoRoleDto.setRoleName(olcommonUserInfoDto.getRoleName());
                roleDtoList.add(userInfoRoleDto);
                // 对象转换
                loginResultDto.setUserInfoDto(userInfoDto);
                // The token stored can be the token combined with the client id. The cache key and
                // the returned token then match the string generateToken hands out for client
                // logins.
                loginResultDto.setToken(token);
                loginResultDto.setError(ErrorEnum.SUCCESS);
                // The same 5400 lifetime as getToken; it also becomes the expiry of the cache
                // entry written next.
                loginResultDto.setExpiresIn(5400L);
                // 存入缓存
                String redisKey = UserRedisContants.getUserinfoByTokenPrefixRedisKey(token);
                // Enums are written with toString so the cached LoginResultDto can be read back by
                // logout and the user services' token lookups.
                redisUtils.addStringValue(redisKey, JSON.toJSONString(loginResultDto, SerializerFeature.WriteEnumUsingToString), loginResultDto.getExpiresIn());
            } else {
                loginResultDto.setError(ErrorEnum.REOMTE_SERVICE_ERROR);
            }
        }
    }

    /**
     * token获取用户信息
     *
     * @param token
     * @return
     */
    @Override
    public UserInfoDto getUserInfoByToken(String token) {
        // 兼容token中的+被转为空格的情况
        if (StringUtils.isNotBlank(token)) {
            token = token.replace(" ", "+");
        }
        // A fresh result with no clientId, so getUserInfo caches under the plain token and does
        // not combine it.
        LoginResultDto loginResultDto = new LoginResultDto();
        try {
            getUserInfo(token, loginResultDto);
        } catch (TokenException e) {
            // a client token the platform refuses is looked up by its original token below
            log.info("getUserInfoByToken 平台未识别token:{}", e.getMessage());
        }
        // A direct hit means the platform itself accepted the token.
        if (loginResultDto.isSuccesss()) {
            return loginResultDto.getUserInfoDto();
        }
        // 通过客户端token获取原始token后再查询
        String orinalToken = redisUtils.getStringValue(UserRedisContants.getRestauthOrginalTokenByClientTokenPrefixRedisKey(token));
        // A client token from generateToken maps back to the platform token through the key
        // generateToken stored. A TokenException on this second try is not caught and reaches the
        // caller.
        getUserInfo(orinalToken, loginResultDto);
        if (loginResultDto.isSuccesss()) {
            return loginResultDto.getUserInfoDto();
        }
        // Null when neither attempt succeeds, for example after non-JSON answers or empty user
        // data.
        return null;
    }

    /**
     * 验证用户信息
     *
     * @param loginUserBaseDto
     * @return
     */
    @Override
    public IError checkLogin(LoginUserBaseDto loginUserBaseDto) {
        HttpServletRequest request = ((ServletRequestAttributes) (RequestContextHolder.getRequestAttributes())).getRequest();
        if (Objects.isNull(request)) {
            return ErrorEnum.SERVICE_ERROR;
        }
        // Only checks that login(LoginTokenDto) left a token under this session's key. The
        // LoginUserBaseDto argument is not read and no remote call is made.
        String redisKey = UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(request.getSession().getId());
        String token = redisUtils.getStringValue(redisKey);
        // 验证是否存在token
        return StringUtils.isNotBlank(token) ? ErrorEnum.SUCCESS : ErrorEnum.SERVICE_ERROR;
    }

    /**
     * 生成token
     * 适合与仅对接登录中时使用
     *
     * @param loginUserBaseDto
     * @return
     */
    @Override
    public AuthTokenDto generateToken(LoginUserBaseDto loginUserBaseDto) {
        // 日志中不输出密码
        SimplePropertyPreFilter passwordFilter = new SimplePropertyPreFilter();
        // The mm field and any password field are both left out of the logged JSON.
        passwordFilter.getExcludes().add("mm");
        passwordFilter.getExcludes().add("password");
        log.info("**********LoginUserBaseDto:{}***********", JSON.toJSONString(loginUserBaseDto, passwordFilter));
        // Returned empty unless the whole remote exchange succeeds; only then are token and
        // expireIn set.
        AuthTokenDto authTokenDto = new AuthTokenDto();
        LoginResultDto loginResultDto = new LoginResultDto();
        //register.login.url
        // 请求发送获取token
        // ------------  token信息
        JkglQuery tokenJkglQuery = new JkglQuery();
        tokenJkglQuery.setJkgjz(LOGIN_JKGJZ);
        tokenJkglQuery.setQydm(componentConstants.getQydm());
        AiXtJkgl aiXtJkglToken = aiXtJkglModelService.replaceJkglProperties(tokenJkglQuery);
        if (Objects.isNull(aiXtJkglToken)) {
            return authTokenDto;
        }
        // 使用接口信息获取token
        String accessToken = "";
        // A null dto or a blank endpoint returns the empty AuthTokenDto, while a blank yhm or mm
        // throws TokenException with PARAM_NULL.
        if (StringUtils.isNotBlank(aiXtJkglToken.getJkdz()) && Objects.nonNull(loginUserBaseDto)) {
            String lxdh = null;
            String password = null;
            // 加密后的密码
            String encodeValue = null;
            // 获取用户名、密码
            if (StringUtils.isNoneBlank(loginUserBaseDto.getYhm(), loginUserBaseDto.getMm())) {
                // Here yhm and mm supply the login name and password, not the lxdh and password
                // fields that getToken reads.
                lxdh = loginUserBaseDto.getYhm();
                password = loginUserBaseDto.getMm();
            }
            if (!StringUtils.isNoneBlank(lxdh, password)) {
                throw new TokenException(ErrorEnum.PARAM_NULL);
            }
            // 是否携带客户端ID
            boolean differentClient = StringUtils.isNotBlank(loginUserBaseDto.getClientId());
            // 客户端ID
            loginResultDto.setClientId(loginUserBaseDto.getClientId());
            // The per-client key includes the client id, which may be blank; nothing reads it
            // before the remote login.
            String redisKey = UserRedisContants.getRestauthRestTokenByLoginnamePrefixRedisKey(loginUserBaseDto.getClientId(), lxdh, aiXtJkglToken.getQydm());
            // ------------  从接口中获取
            if (StringUtils.isBlank(accessToken)) {
                // 先获取加密密码
                if (StringUtils.isBlank(encodeValue)) {
                    // ENCRYPT_JKGJZ olcommon.encrypt.url
                    JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(ENCRYPT_JKGJZ);
                    if (StringUtils.isNotBlank(jkglModel.getJkdz())) {
                        String queryUrl = jkglModel.getJkdz();
                        // 加密
                        OlcommonBaseRequestBo<OlcommonEncryptBO> olcommonBaseEncryptRequestBo = new OlcommonBaseRequestBo<>(OlcommonEncryptBO.class);
                        OlcommonEncryptBO olcommonEncryptBO = olcommonBaseEncryptRequestBo.getData();
                        olcommonEncryptBO.setEncodeKey(password);
                        // 请求数据res
                        String result = HttpUtil.post(queryUrl, JSON.toJSONString(olcommonBaseEncryptRequestBo), null, null);
                        // 记录请求结果
                        log.info("olcommon.encrypt.key {}httpClientPost URL:{} result:{}", DateUtils.formatTime(new Date(), DateUtils.DATETIME_FORMAT), queryUrl, result);
                        // This is the same encrypt exchange as getToken: a failed or non-JSON
                        // answer leaves encodeValue blank and the empty AuthTokenDto is returned.
                        if (JSONValidator.from(result).validate()) {
                            OlcommonBaseResponseDto<OlcommonEncryptDto> olcommonBaseEncryptDto = JSON.parseObject(result, new TypeReference<OlcommonBaseResponseDto<OlcommonEncryptDto>>() {
                            });
                            if (Objects.nonNull(olcommonBaseEncryptDto) && olcommonBaseEncryptDto.isSuccess()) {
                                encodeValue = Objects.isNull(olcommonBaseEncryptDto.getData()) ? null : olcommonBaseEncryptDto.getData().getEncodeValue();
                            }
                        }
                    }
                }
                // 再获取token
                if (StringUtils.isNotBlank(encodeValue)) {
                    // 不存在token，再次获取
                    String olcommonyhqxTokenKeyUrl = aiXtJkglToken.getJkdz();
                    // 登陆
                    OlcommonBaseRequestBo<OlcommonLoginBO> olcommonBaseLoginRequestBo = new OlcommonBaseRequestBo<>(OlcommonLoginBO.class);
                    OlcommonLoginBO olcommonLoginBO = olcommonBaseLoginRequestBo.getData();
                    olcommonLoginBO.setLxDh(lxdh);
                    olcommonLoginBO.setUserPwd(encodeValue);
                    // 请求数据res
                    String result = HttpUtil.post(olcommonyhqxTokenKeyUrl, JSON.toJSONString(olcommonBaseLoginRequestBo), null, null);
                    // 记录请求结果
                    log.info("olcommon.token.key {}httpClientPost URL:{} answered:{}", DateUtils.formatTime(new Date(), DateUtils.DATETIME_FORMAT), olcommonyhqxTokenKeyUrl, StringUtils.isNotBlank(result));
                    if (JSONValidator.from(result).validate()) {
                        OlcommonBaseResponseDto<OlcommonLoginDto> olcommonBaseLoginDto = JSON.parseObject(result, new TypeReference<OlcommonBaseResponseDto<OlcommonLoginDto>>() {
                        });
                        // Unlike getToken, a failed head is not turned into an error result; the
                        // empty AuthTokenDto comes back.
                        if (Objects.nonNull(olcommonBaseLoginDto) && olcommonBaseLoginDto.isSuccess()) {
                            accessToken = Objects.isNull(olcommonBaseLoginDto.getData()) ? null : olcommonBaseLoginDto.getData().getAccessToken();
                            // Keeps the platform token before accessToken may be replaced by the
                            // client-combined form.
                            String orginaltoken = accessToken;
                            if (StringUtils.isNotBlank(accessToken)) {
                                // 获取成功更新token
                                loginResultDto.setExpiresIn(5400L);
                                loginResultDto.setToken(accessToken);
                                loginResultDto.setError(ErrorEnum.SUCCESS);
                                // 获取用户信息
                                getUserInfo(accessToken, loginResultDto);
                                /* --------------   单点登录新版api restauth 代理VUE接口   --------------  */
                                if (differentClient) {
                                    // 生成token+客户端ID
                                    accessToken = StringUtil.crossCombine(accessToken, loginUserBaseDto.getClientId());
                                }
                                // For client logins the caller gets the combined token (platform
                                // token T and client id C give crossCombine(T, C)), together with
                                // the platform-reported expiresIn rather than the fixed 5400.
                                authTokenDto.setToken(accessToken);
                                authTokenDto.setExpireIn(olcommonBaseLoginDto.getData().getExpiresIn());
                                // 存入缓存
                                redisUtils.addStringValue(redisKey, accessToken, loginResultDto.getExpiresIn());
                                // checkToken reads this login-name-by-token key and logout deletes
                                // it.
                                redisUtils.addStringValue(UserRedisContants.getLoginNameByTokenPrefixRedisKey(accessToken), lxdh, loginResultDto.getExpiresIn());
                                // These two keys let getUserInfoByToken and logout get from the
                                // combined token back to the platform token and the client id.
                                if (differentClient) {
                                    // 存储单点登录代理新版api单点登录原始的token
                                    redisUtils.addStringValue(UserRedisContants.getRestauthOrginalTokenByClientTokenPrefixRedisKey(accessToken), orginaltoken, loginResultDto.getExpiresIn());
                                    // 存储单点登录代理新版api单点登录用户客户端ID
                                    redisUtils.addStringValue(UserRedisContants.getRestauthClientByTokenPrefixRedisKey(accessToken), loginUserBaseDto.getClientId(), loginResultDto.getExpiresIn());
                                }
                            }
                        }
                    }
                }
            }
        }
        return authTokenDto;
    }

    /**
     * 校验token
     * 适合与仅对接登录中时使用
     *
     * @param token
     * @return
     */
    @Override
    public IError checkToken(String token) {
        HttpServletRequest request = ((ServletRequestAttributes) (RequestContextHolder.getRequestAttributes())).getRequest();
        if (Objects.isNull(request)) {
            return ErrorEnum.SERVICE_ERROR;
        }
        // A token counts as valid only while the key generateToken wrote is present, so it lapses
        // after the 5400 expiry without any remote call.
        String redisKey = UserRedisContants.getLoginNameByTokenPrefixRedisKey(token);
        // 验证是否存在token
        return StringUtils.isNotBlank(redisUtils.getStringValue(redisKey)) ? ErrorEnum.SUCCESS : ErrorEnum.SERVICE_ERROR;
    }

    /**
     * 获取用户信息
     *
     * @param userId 用户ID
     * @return
     */
    @Override
    public UserInfoDto getUserInfoByUserId(String userId) {
        if (StringUtils.isBlank(userId)) {
            // A blank id is rejected before any cache or remote access.
            throw new ParamException(ErrorEnum.PARAM_NULL);
        }
        // Reads the entry this method writes at its end under the user id; only a cached result
        // marked successful skips the remote call.
        String userInfo = redisUtils.getStringValue(UserRedisContants.getRestauthUserinfoByClientidPrefixRedisKey(userId));
        if (StringUtils.isNotBlank(userInfo)) {
            LoginResultDto loginResultDto = JSON.parseObject(userInfo, LoginResultDto.class);
            if (Objects.nonNull(loginResultDto) && loginResultDto.isSuccesss()) {
                return loginResultDto.getUserInfoDto();
            }
        }
        // olcommon.userinfobyuserid.url
        JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(USERINFO_USERID_JKGJZ);
        // A missing endpoint throws PzxException instead of returning null.
        if (StringUtils.isNotBlank(jkglModel.getJkdz())) {
            // 获取用户信息
            OlcommonBaseRequestBo<OlcommonUserInfoByUseridBO> olcommonBaseUserInfoByUseridRequestBo = new OlcommonBaseRequestBo<>(OlcommonUserInfoByUseridBO.class);
            OlcommonUserInfoByUseridBO olcommonUserInfoByUseridBO = olcommonBaseUserInfoByUseridRequestBo.getData();
            olcommonUserInfoByUseridBO.setUserGuid(userId);
            ParameterizedTypeReference<OlcommonBaseResponseDto<OlcommonUserInfoDto>> typeRef = new ParameterizedTypeReference<OlcommonBaseResponseDto<OlcommonUserInfoDto>>() {
            };
            // 设置accesstoken
            olcommonBaseUserInfoByUseridRequestBo.getHead().setAccessToken(jkglModel.getToken());
            // Unlike the other requests, this one carries the endpoint's configured token instead
            // of a user token and goes through the instance getPostData, with the interface key
            // and an id from UUIDGenerator.generate18.
            OlcommonBaseResponseDto<OlcommonUserInfoDto> olcommonBaseUserInfoDto = httpUtil.getPostData(JSON.toJSONString(olcommonBaseUserInfoByUseridRequestBo), jkglModel.getJkdz(), typeRef, jkglModel.getJkgjz(), UUIDGenerator.generate18());
            // A null or failed response throws REOMTE_SERVICE_ERROR, and empty data throws
            // NOT_FOUND, where getUserInfoByToken would return null.
            if (Objects.isNull(olcommonBaseUserInfoDto) || !olcommonBaseUserInfoDto.isSuccess()) {
                throw new BizException(ErrorEnum.REOMTE_SERVICE_ERROR);
            }
            OlcommonUserInfoDto olcommonUserInfoDto = olcommonBaseUserInfoDto.getData();
            if (Objects.isNull(olcommonUserInfoDto)) {
                log.info("getUserInfoByUserId() - olcommonUserInfoDto 值为空");
                throw new BizException(ErrorEnum.NOT_FOUND);
            }
            // 对象转换 User    UserInfoDto    LoginResultDto
            UserInfoDto userInfoDto = UserInfoConverter.INSTANCE.olcommonUserToUserInfoDto(olcommonUserInfoDto);
            // The user mapping, the desensitizing and the single role follow the same steps as
            // getUserInfo.
            userInfoDto.setDsfyhInfo(JSON.toJSONString(olcommonUserInfoDto));
            // 用户信息脱敏
            DesensitizedUtil.desensitizeObj(userInfoDto);
            // 角色
            List<UserInfoRoleDto> roleDtoList = Lists.newArrayList();
            userInfoDto.setRoleList(roleDtoList);
            UserInfoRoleDto userInfoRoleDto = new UserInfoRoleDto();
            userInfoRoleDto.setRoleId(String.valueOf(olcommonUserInfoDto.getRole()));
            userInfoRoleDto.setRoleName(olcommonUserInfoDto.getRoleName());
            roleDtoList.add(userInfoRoleDto);
            // 对象转换
            LoginResultDto loginResultDto = new LoginResultDto();
            // The user id goes in as clientId and no token is set; this result is written only to
            // this method's cache key.
            loginResultDto.setClientId(userId);
            loginResultDto.setExpiresIn(5400L);
            loginResultDto.setError(ErrorEnum.SUCCESS);
            loginResultDto.setUserInfoDto(userInfoDto);

            // 存入缓存
            redisUtils.addStringValue(UserRedisContants.getRestauthUserinfoByClientidPrefixRedisKey(userId), JSON.toJSONString(loginResultDto, SerializerFeature.WriteEnumUsingToString), loginResultDto.getExpiresIn());
            return userInfoDto;
        } else {
            throw new PzxException("通过userId获取用户信息: olcommon.userinfobyuserid.url配置有误,请检查!");
        }
    }

    /**
     * token登录
     *
     * @param loginTokenDto
     * @return
     */
    @Override
    public LoginResultDto login(LoginTokenDto loginTokenDto) {
        // 对象转换
        LoginResultDto loginResultDto = new LoginResultDto();
        // getUserInfo checks the given token with the platform; a refusal with a head throws
        // TokenException to the caller.
        getUserInfo(loginTokenDto.getToken(), loginResultDto);
        // getUserInfo sets a token only on a successful user-info answer, so only then is it bound
        // to the session.
        if (StringUtils.isNotBlank(loginResultDto.getToken())) {
            // 按session存入缓存
            HttpServletRequest request = ((ServletRequestAttributes) (RequestContextHolder.getRequestAttributes())).getRequest();
            // 90 * 60 = 5400, matching the user-info cache lifetime; checkLogin reads this session
            // key and logout falls back to it.
            redisUtils.addStringValue(UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(request.getSession().getId()), loginResultDto.getToken(), 90 * 60L);
        }
        return loginResultDto;
    }
}
