/*
 * Handles login over HTTP for three kinds of credentials: username or phone with password, an
 * external system token, and app logins. Each login endpoint first asks UserService for the
 * current user. If there is none, it calls an AuthService or AppAuthService chosen by
 * ServiceFactory and stores the issued token in Redis under a key built from the servlet session
 * id. If a user is already logged in, it returns the token already cached under that same key. The
 * test endpoints bind plain request parameters and delegate to the JSON endpoints, so they follow
 * the same steps.
 */
package cn.syvatec.ai.core.interfaces.controller.login;

import cn.syvatec.ai.core.annotation.auth.AuthCheck;
import cn.syvatec.ai.core.base.ReturnResult;
import cn.syvatec.ai.core.constant.ComponentConstants;
import cn.syvatec.ai.core.constant.UserRedisContants;
import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.enums.LoginSystemEnum;
import cn.syvatec.ai.core.enums.TokenErrorEnum;
import cn.syvatec.ai.qa.api.common.enums.ZdEnum;
import cn.syvatec.ai.core.exception.BizException;
import cn.syvatec.ai.core.service.ServiceFactory;
import cn.syvatec.ai.core.service.auth.application.AppAuthService;
import cn.syvatec.ai.core.service.auth.application.AuthService;
import cn.syvatec.ai.core.service.auth.domain.model.login.AppLoginBaseDto;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginResultDto;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginTokenDto;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginUserBaseDto;
import cn.syvatec.ai.core.service.auth.domain.model.user.UserInfoDto;
import cn.syvatec.ai.core.service.user.application.UserService;
import cn.syvatec.ai.core.utils.encryption.sm2.Sm2lib;
import cn.syvatec.ai.core.utils.kaptcha.VerifyUtil;
import cn.syvatec.ai.core.utils.redis.RedisUtils;

import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/api/login/v1")
public class LoginController {
    private static final Logger log = LoggerFactory.getLogger(LoginController.class);

    @Autowired
    private ComponentConstants componentConstants;

    @Autowired
    private ServiceFactory serviceFactory;

    @Autowired
    private RedisUtils redisUtils;

    /**
     * Credentials are accepted in either of two complete pairs. Only the password is decoded
     * before validation. A captcha check runs when the letter-captcha switch is on.
     */
    @PostMapping("/simpleLogin")
    @ResponseBody
    public ReturnResult simpleLogin(@RequestBody LoginUserBaseDto loginUserBaseDto,
                                    HttpServletRequest request, HttpServletResponse response) {

        // 解密密码
        if (StringUtils.isNotBlank(loginUserBaseDto.getPassword())) {
            loginUserBaseDto.setPassword(Sm2lib.pzxDecode(loginUserBaseDto.getPassword()));
        }

        // The request is rejected only when neither pair is fully non-blank. For example, password
        // and lxdh both set passes even with yhm and mm empty. Password set but lxdh blank, with
        // mm missing, returns PARAM_NULL.
        if (!StringUtils.isNoneBlank(loginUserBaseDto.getPassword(), loginUserBaseDto.getLxdh()) &&
                !StringUtils.isNoneBlank(loginUserBaseDto.getYhm(), loginUserBaseDto.getMm())) {
            return ReturnResult.error(ErrorEnum.PARAM_NULL);
        }
        // When the captcha switch is off, this starts as true, so the check below is skipped and
        // the login is never blocked on yzm.
        boolean yzmVerified = !componentConstants.getLetterYzmUse();
        if (componentConstants.getLetterYzmUse()) {
            yzmVerified = VerifyUtil.checkVerifyCode(request, loginUserBaseDto);
        }
        if (!yzmVerified) {
            return ReturnResult.error(TokenErrorEnum.YZM_FAILED);
        }

        // The Redis key is derived from the session id. A second request in the same session reads
        // the token stored here, and logout deletes this key.
        String redisKey = UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(request.getSession().getId());

        LoginResultDto loginResultDto = null;
        UserService userService = serviceFactory.getUserService();
        UserInfoDto userInfoDto = userService.getCurrentUser();

        if (Objects.isNull(userInfoDto)) { // 用户没有登陆,正常登陆
            AuthService authService = serviceFactory.getAuthService();
            loginResultDto = authService.login(loginUserBaseDto);
            if (Objects.nonNull(loginResultDto) && loginResultDto.isSuccesss()) {
                // The service's expiresIn becomes the Redis lifetime of the cached token. This
                // must happen before expiresIn is zeroed further down.
                redisUtils.addStringValue(redisKey, loginResultDto.getToken(), loginResultDto.getExpiresIn());
            }
        } else { // 用户已经登陆
            // An existing login is not repeated. The token is taken from the session's Redis entry
            // rather than issued again.
            String token = redisUtils.getStringValue(redisKey);

            loginResultDto = new LoginResultDto();
            loginResultDto.setUserInfoDto(userInfoDto);
            // Marking this as SUCCESS lets the shared result handling below treat an existing
            // session the same as a fresh login.
            loginResultDto.setError(ErrorEnum.SUCCESS);
            loginResultDto.setToken(token);

        }

        // On success, error and expiresIn are blanked so they are not sent to the client; the
        // token and user info remain.
        if (Objects.nonNull(loginResultDto) && loginResultDto.isSuccesss()) {
            loginResultDto.setError(null);
            loginResultDto.setExpiresIn(0L);
            return ReturnResult.success(loginResultDto);
        }
        // A failed login returns the service's own error. A null result, or a failure without an
        // error, falls through to a generic error.
        if (Objects.nonNull(loginResultDto) && Objects.nonNull(loginResultDto.getError())) {
            return ReturnResult.error(loginResultDto.getError());
        }
        return ReturnResult.error();
    }

    /**
     * Token login against an external system. The token is decoded, and yydm selects which
     * system's AuthService validates it.
     */
    @PostMapping("/token")
    @ResponseBody
    public ReturnResult token(@RequestBody LoginTokenDto loginTokenDto,
                              HttpServletRequest request, HttpServletResponse response) {

        // 解密token
        if (StringUtils.isNotBlank(loginTokenDto.getToken())) {
            loginTokenDto.setToken(Sm2lib.pzxDecode(loginTokenDto.getToken()));
        }

        // A missing yydm stops the request here, because the service lookup and the Redis entry
        // below both depend on it.
        if (Objects.isNull(loginTokenDto.getYydm())) {
            return ReturnResult.error(ErrorEnum.PARAM_DATANOTFOUND);
        }

        String redisKey = UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(request.getSession().getId());

        LoginResultDto loginResultDto = null;
        UserService userService = serviceFactory.getUserService();
        UserInfoDto userInfoDto = userService.getCurrentUser();

        if (Objects.isNull(userInfoDto)) { // 用户没有登陆,正常登陆
            AuthService authService = serviceFactory.getSystemAuthService(loginTokenDto.getYydm());
            loginResultDto = authService.login(loginTokenDto);
            if (Objects.nonNull(loginResultDto) && loginResultDto.isSuccesss()) {
                // Besides the token, the yydm code is cached under a second session key with the
                // same expiry. The session then records which system it logged in through.
                redisUtils.addStringValue(redisKey, loginResultDto.getToken(), loginResultDto.getExpiresIn());
                // 记录应用代码
                redisUtils.addStringValue(UserRedisContants.getApiauthYydmBySessionPrefixRedisKey(request.getSession().getId()),
                        loginTokenDto.getYydm().getDm(),
                        loginResultDto.getExpiresIn());
            }
        } else { // 用户已经登陆
            String token = redisUtils.getStringValue(redisKey);

            loginResultDto = new LoginResultDto();
            loginResultDto.setUserInfoDto(userInfoDto);
            loginResultDto.setError(ErrorEnum.SUCCESS);
            loginResultDto.setToken(token);
        }

        if (Objects.nonNull(loginResultDto) && loginResultDto.isSuccesss()) {
            loginResultDto.setError(null);
            loginResultDto.setExpiresIn(0L);
            return ReturnResult.success(loginResultDto);
        }
        if (Objects.nonNull(loginResultDto) && Objects.nonNull(loginResultDto.getError())) {
            return ReturnResult.error(loginResultDto.getError());
        }

        return ReturnResult.error();
    }

    /**
     * App login has no decoding, captcha or parameter check here. All validation is left to the
     * AppAuthService selected by loginAppType.
     */
    @PostMapping("/applogin")
    @ResponseBody
    public ReturnResult applogin(@RequestBody AppLoginBaseDto appLoginBaseDto,
                                 HttpServletRequest request, HttpServletResponse response) {

        String redisKey = UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(request.getSession().getId());

        LoginResultDto loginResultDto = null;
        UserService userService = serviceFactory.getUserService();
        UserInfoDto userInfoDto = userService.getCurrentUser();

        if (Objects.isNull(userInfoDto)) { // 用户没有登陆,正常登陆
            AppAuthService appAuthService = serviceFactory.getAppAuthService(appLoginBaseDto.getLoginAppType());
            loginResultDto = appAuthService.appLogin(appLoginBaseDto);
            if (Objects.nonNull(loginResultDto) && loginResultDto.isSuccesss()) {
                redisUtils.addStringValue(redisKey, loginResultDto.getToken(), loginResultDto.getExpiresIn());
            }
        } else { // 用户已经登陆
            String token = redisUtils.getStringValue(redisKey);

            loginResultDto = new LoginResultDto();
            loginResultDto.setUserInfoDto(userInfoDto);
            loginResultDto.setError(ErrorEnum.SUCCESS);
            loginResultDto.setToken(token);
        }

        if (Objects.nonNull(loginResultDto) && loginResultDto.isSuccesss()) {
            loginResultDto.setError(null);
            loginResultDto.setExpiresIn(0L);
            return ReturnResult.success(loginResultDto);
        }
        if (Objects.nonNull(loginResultDto) && Objects.nonNull(loginResultDto.getError())) {
            return ReturnResult.error(loginResultDto.getError());
        }
        return ReturnResult.error();
    }

    /**
     * Guarded by AuthCheck. It returns only the user info wrapped in a LoginResultDto, without the
     * token.
     */
    @RequestMapping("/currentUser")
    @ResponseBody
    @AuthCheck
    public ReturnResult currentUser(HttpServletRequest request) {
        UserService userService = serviceFactory.getUserService();
        UserInfoDto userInfoDto = userService.getCurrentUser();
        // A null user gives a generic error rather than an empty success.
        if (Objects.isNull(userInfoDto)) {
            return ReturnResult.error();
        }
        LoginResultDto loginResultDto = new LoginResultDto();
        loginResultDto.setUserInfoDto(userInfoDto);

        return ReturnResult.success(loginResultDto);
    }

    /**
     *
     * 测试登录
     *
     */
    @PostMapping("/testlogin")
    @ResponseBody
    public ReturnResult test(LoginUserBaseDto loginUserBaseDto,
                              HttpServletRequest request, HttpServletResponse response) {
        return simpleLogin(loginUserBaseDto, request, response);
    }

    /**
     *
     * 测试token登录
     *
     */
    @PostMapping("/testtokenlogin")
    @ResponseBody
    public ReturnResult testtokenlogin(String yydm, String accessToken,
                              HttpServletRequest request, HttpServletResponse response) {
        // The enum is looked up from the yydm string before the blank check. A blank, unknown or
        // missing value ends in the BizException below rather than an error result.
        LoginSystemEnum loginSystemEnum = ZdEnum.valueOf(yydm, LoginSystemEnum.class);
        if (!StringUtils.isAnyBlank(yydm, accessToken) && !Objects.isNull(loginSystemEnum)) {
            LoginTokenDto loginTokenDto = new LoginTokenDto();
            loginTokenDto.setYydm(loginSystemEnum);
            loginTokenDto.setToken(accessToken);
            // The accessToken passed in goes through the same decoding step in token() as a JSON
            // request would.
            return token(loginTokenDto, request, response);
        }

        throw new BizException(ErrorEnum.PARAM_NULL);

    }

    /**
     *
     * 测试应用登录
     *
     */
    @PostMapping("/testapplogin")
    @ResponseBody
    public ReturnResult testapplogin(AppLoginBaseDto appLoginBaseDto,
                              HttpServletRequest request, HttpServletResponse response) {
        return applogin(appLoginBaseDto, request, response);
    }

}
