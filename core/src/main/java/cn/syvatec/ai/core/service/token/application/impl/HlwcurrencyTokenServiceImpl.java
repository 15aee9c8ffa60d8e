/*
 * Fetches an access token by POSTing the stored access parameters to the configured token endpoint
 * and reading data.access_token from the JSON reply. Every unsuccessful path returns an empty
 * string instead of throwing: a missing endpoint or parameters, a blank reply, a missing data
 * object or a blank token.
 */
package cn.syvatec.ai.core.service.token.application.impl;

import cn.syvatec.ai.core.service.token.application.AiXtDsfxtjrTokenService;
import cn.syvatec.ai.core.service.token.domian.model.AiXtDsfxtjr;
import cn.syvatec.ai.core.service.token.domian.model.AiXtJkgl;
import cn.syvatec.ai.core.service.token.domian.model.JkglModel;
import cn.syvatec.ai.core.utils.http.HttpUtil;

import com.alibaba.fastjson.JSONObject;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * @description: hlwcurrency
 **/
@Service
public class HlwcurrencyTokenServiceImpl implements AiXtDsfxtjrTokenService {


    @Override
    public String getToken(JkglModel jkglModel, AiXtJkgl aiXtJkglToken, AiXtDsfxtjr aiXtDsfxtjr) {
        String token = "";
        // Both the endpoint address and the request body must be non-blank. Otherwise no request
        // is sent and the empty default is returned.
        if (aiXtJkglToken != null && StringUtils.isNotBlank(aiXtJkglToken.getJkdz()) && aiXtDsfxtjr != null && StringUtils.isNotBlank(aiXtDsfxtjr.getJrcs())) {
            // The jrcs value is passed unchanged as the POST body.
            String result = HttpUtil.post(aiXtJkglToken.getJkdz(), aiXtDsfxtjr.getJrcs(), null, null);
            if (StringUtils.isNotBlank(result)) {
                // A reply that is not valid JSON makes fastjson throw here, and nothing in this
                // method catches it.
                JSONObject jsonObject = JSONObject.parseObject(result, JSONObject.class);
                if (jsonObject.containsKey("data") && jsonObject.get("data") != null) {
                    JSONObject data = jsonObject.getJSONObject("data");

                    if (data.containsKey("access_token") && StringUtils.isNotBlank(data.getString("access_token"))) {
                        token = data.getString("access_token");
                    }
                }

            }
        }

        return token;
    }
}
