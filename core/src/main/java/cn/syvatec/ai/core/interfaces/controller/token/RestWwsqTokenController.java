/*
 * Serves token-related REST endpoints under /rest/v1/wwsq, returning RestReturnResult. They
 * generate a token from posted user data through AuthService, return the injected third-party
 * encrypted-user bean, SM2-encrypt a posted string through EncryptUtil, and resolve the current
 * user through UserService. Services are looked up from ServiceFactory on each call rather than
 * being held as fields.
 */
package cn.syvatec.ai.core.interfaces.controller.token;

import cn.syvatec.ai.core.base.AuthTokenDto;
import cn.syvatec.ai.core.base.RestReturnResult;
import cn.syvatec.ai.core.base.ReturnHead;
import cn.syvatec.ai.core.base.ReturnResult;
import cn.syvatec.ai.core.base.ThirdRequestEncryptUserDto;
import cn.syvatec.ai.core.enums.EncryptTypeEnum;
import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.enums.TokenErrorEnum;
import cn.syvatec.ai.core.service.ServiceFactory;
import cn.syvatec.ai.core.service.auth.application.AuthService;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginUserBaseDto;
import cn.syvatec.ai.core.service.auth.domain.model.user.UserInfoDto;
import cn.syvatec.ai.core.service.token.domian.model.olcommon.OlcommonBaseRequestDto;
import cn.syvatec.ai.core.service.user.application.UserService;
import cn.syvatec.ai.core.utils.encryption.EncryptUtil;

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
@RequestMapping("/rest/v1/wwsq")
public class RestWwsqTokenController {
    private static final Logger log = LoggerFactory.getLogger(RestWwsqTokenController.class);

    /**
     * This is a Spring-managed bean returned as it is by encryptauth. Its contents come from how
     * the bean is configured, not from the request.
     */
    @Autowired
    private ThirdRequestEncryptUserDto thirdRequestEncryptUserDto;

    @Autowired
    private ServiceFactory serviceFactory;


    /**
     * @description:  根据传入的用户信息生成token
     */
    @PostMapping(value = "/getToken")
    @ResponseBody
    public RestReturnResult simpleLogin(@RequestBody OlcommonBaseRequestDto<LoginUserBaseDto> olcommonBaseRequestDto, HttpServletRequest request, HttpServletResponse response) {
        AuthService authService = serviceFactory.getAuthService();
        AuthTokenDto authTokenDto = authService.generateToken(olcommonBaseRequestDto.getData());
        // Success requires both a non-null DTO and a non-blank token. Either a null result or a
        // blank token yields GET_ACCESSTOKEN_FAILED.
        return !Objects.isNull(authTokenDto) && !StringUtils.isBlank(authTokenDto.getToken()) ? RestReturnResult.success(authTokenDto) : RestReturnResult.error(TokenErrorEnum.GET_ACCESSTOKEN_FAILED);
    }

    /**
     * @description:  获取第三方请求加密用户信息
     */
    @PostMapping(value = "/encryptauth")
    @ResponseBody
    public RestReturnResult encryptAuth(HttpServletRequest request, HttpServletResponse response) {
        // The ReturnResult is itself the payload of the RestReturnResult, so callers find the user
        // data nested inside two result envelopes.
        ReturnResult returnResult = ReturnResult.success(thirdRequestEncryptUserDto);
        return RestReturnResult.success(returnResult);
    }

    /**
     * @description:  sm2 加密字符串
     */
    @PostMapping(value = "/encrypt")
    @ResponseBody
    public RestReturnResult encrypt(@RequestBody OlcommonBaseRequestDto<String> olcommonBaseRequestDto, HttpServletRequest request, HttpServletResponse response) {
        String str = olcommonBaseRequestDto.getData();
        // The head defaults to PARAM_NULL with null data. It switches to success only after a
        // non-blank input has been encrypted.
        ReturnHead returnHead = ReturnHead.error(ErrorEnum.PARAM_NULL);
        String encryptedStr = null;
        if (StringUtils.isNotBlank(str)) {
            encryptedStr = EncryptUtil.encryptStr(str, EncryptTypeEnum.SM2);
            returnHead = ReturnHead.success();
        }
        return new RestReturnResult<>(returnHead, encryptedStr);
    }

    /**
     * @description:   根据token获取用户信息
     */
    @RequestMapping("/userbytoken")
    @ResponseBody
    public RestReturnResult userbytoken() {
        UserService userService = serviceFactory.getUserService();
        // The current user is resolved by UserService from the request context, not from a
        // parameter. A null user is reported as SIGNATURE_VERIFICATION_ERROR, meaning the token
        // could not be matched.
        UserInfoDto userInfoDto = userService.getCurrentUser();
        if (Objects.isNull(userInfoDto)) {
            return RestReturnResult.error(TokenErrorEnum.SIGNATURE_VERIFICATION_ERROR);
        }
        return RestReturnResult.success(userInfoDto);
    }

}
