/*
 * Obtains an olcommon token by handing the interface record and access configuration to
 * OlcommonAuthServiceImpl, which performs the login, and returning the token from its
 * LoginResultDto. A failed login gives null here, not an empty string. The service keeps no state
 * of its own between calls; each call triggers a fresh login through the auth service.
 */
package cn.syvatec.ai.core.service.token.application.impl;

import cn.syvatec.ai.core.service.auth.application.impl.OlcommonAuthServiceImpl;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginResultDto;
import cn.syvatec.ai.core.service.token.application.AiXtDsfxtjrTokenService;
import cn.syvatec.ai.core.service.token.application.AiXtJkglModelService;
import cn.syvatec.ai.core.service.token.domian.model.AiXtDsfxtjr;
import cn.syvatec.ai.core.service.token.domian.model.AiXtJkgl;
import cn.syvatec.ai.core.service.token.domian.model.JkglModel;
import cn.syvatec.ai.core.utils.redis.RedisUtils;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description:olcommon
 **/
@Service
public class OlcommonTokenServiceImpl implements AiXtDsfxtjrTokenService {

    private static final Logger log = LoggerFactory.getLogger(OlcommonTokenServiceImpl.class);
    @Autowired
    private RedisUtils redisUtils;

    @Autowired
    private AiXtJkglModelService aiXtJkglModelService;

    /**
     * Does the actual login work; this class only extracts the token from the result it returns.
     */
    @Autowired
    private OlcommonAuthServiceImpl olcommonAuthService;

    private final String ENCRYPT_JKGJZ ="olcommon.encrypt.url";  // 请求秘钥的接口关键字
    private final String USERINFO_JKGJZ ="olcommon.userinfo.url";

    @Override
    public String getToken(JkglModel jkglModel,AiXtJkgl aiXtJkglToken,AiXtDsfxtjr aiXtDsfxtjr) {
        // The third argument is always null here. The result must be non-null, because it is
        // dereferenced on the next line without a check.
        LoginResultDto loginResultDto = olcommonAuthService.getToken(aiXtJkglToken,aiXtDsfxtjr,null);
        String accessToken = null;
        // A null, empty or whitespace-only token leaves accessToken null. Callers must therefore
        // test for null, not for an empty string.
        if(StringUtils.isNotBlank(loginResultDto.getToken())){
            accessToken = loginResultDto.getToken();
        }
        return accessToken;
    }
}
