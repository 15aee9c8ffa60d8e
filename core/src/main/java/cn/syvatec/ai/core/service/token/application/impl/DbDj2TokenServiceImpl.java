/*
 * Token strategy that getJkglModel selects when yydm is "dbdj2". It logs in through
 * DbDj2AuthServiceImpl using the token configuration and integration record, then returns the
 * token. When the token is not blank, it also places the token in a "token" HTTP header on the
 * model.
 */
package cn.syvatec.ai.core.service.token.application.impl;

import cn.syvatec.ai.core.service.auth.application.impl.DbDj2AuthServiceImpl;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginResultDto;
import cn.syvatec.ai.core.service.token.application.AiXtDsfxtjrTokenService;
import cn.syvatec.ai.core.service.token.domian.model.AiXtDsfxtjr;
import cn.syvatec.ai.core.service.token.domian.model.AiXtJkgl;
import cn.syvatec.ai.core.service.token.domian.model.JkglModel;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Service;

@Service("dbdj2TokenServiceImpl")
public class DbDj2TokenServiceImpl implements AiXtDsfxtjrTokenService {
    private static final Logger log = LoggerFactory.getLogger(DbDj2TokenServiceImpl.class);

    @Autowired
    private DbDj2AuthServiceImpl dbDj2AuthService;

    @Override
    public String getToken(JkglModel jkglModel,AiXtJkgl aiXtJkglToken, AiXtDsfxtjr aiXtDsfxtjr) {
        // The third argument is passed as null. The token comes from the returned login result.
        LoginResultDto loginResultDto = dbDj2AuthService.getToken(aiXtJkglToken,aiXtDsfxtjr,null);
        String accessToken = null;
        // A blank token makes the method return null and leaves the model's headers untouched.
        if(StringUtils.isNotBlank(loginResultDto.getToken())){
            accessToken = loginResultDto.getToken();
            HttpHeaders headers = new HttpHeaders();
            headers.set("token",accessToken);
            // A new HttpHeaders object is set, so it replaces any headers already on the model.
            jkglModel.setHeaders(headers);
        }
        return accessToken;
    }
}
