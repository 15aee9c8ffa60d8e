/*
 * Contract for obtaining an access token for a third-party integration. It receives the call's
 * model, the token-endpoint configuration and the integration record, and it may add fields such
 * as headers to the model.
 */
package cn.syvatec.ai.core.service.token.application;

import cn.syvatec.ai.core.service.token.domian.model.AiXtDsfxtjr;
import cn.syvatec.ai.core.service.token.domian.model.AiXtJkgl;
import cn.syvatec.ai.core.service.token.domian.model.JkglModel;

public interface AiXtDsfxtjrTokenService {
    /**
     * 获取token
     * @param jkglModel
     * @param aiXtDsfxtjr
     * @param aiXtJkglToken
     * @return
     */
    String getToken(JkglModel jkglModel, AiXtJkgl aiXtJkglToken, AiXtDsfxtjr aiXtDsfxtjr);
}
