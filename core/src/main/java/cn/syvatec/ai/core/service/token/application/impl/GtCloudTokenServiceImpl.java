/*
 * Token strategy that getJkglModel selects when yydm is "gtcloud". It logs in through
 * GtCloudAuthServiceImpl with the token configuration and integration record and returns the
 * token. Unlike the dbdj2 variant, it adds no headers to the model.
 */
package cn.syvatec.ai.core.service.token.application.impl;

import cn.syvatec.ai.core.service.auth.application.impl.GtCloudAuthServiceImpl;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginResultDto;
import cn.syvatec.ai.core.service.token.application.AiXtDsfxtjrTokenService;
import cn.syvatec.ai.core.service.token.domian.model.AiXtDsfxtjr;
import cn.syvatec.ai.core.service.token.domian.model.AiXtJkgl;
import cn.syvatec.ai.core.service.token.domian.model.JkglModel;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("gtcloudTokenServiceImpl")
public class GtCloudTokenServiceImpl implements AiXtDsfxtjrTokenService {
    private static final Logger log = LoggerFactory.getLogger(GtCloudTokenServiceImpl.class);

    @Autowired
    private GtCloudAuthServiceImpl gtCloudAuthService;

    @Override
    public String getToken(JkglModel jkglModel,AiXtJkgl aiXtJkglToken, AiXtDsfxtjr aiXtDsfxtjr) {
        LoginResultDto loginResultDto = gtCloudAuthService.getToken(aiXtJkglToken,aiXtDsfxtjr,null);
        String accessToken = null;
        // A blank token returns null, which getJkglModel then stores as the model's token.
        if(StringUtils.isNotBlank(loginResultDto.getToken())){
            accessToken = loginResultDto.getToken();
        }
        return accessToken;
    }
}
