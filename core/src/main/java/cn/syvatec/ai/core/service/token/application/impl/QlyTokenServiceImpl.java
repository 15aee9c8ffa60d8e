/*
 * Fetches a token by parsing the stored JSON access parameters into a map, posting them as a
 * form-urlencoded request to the configured endpoint, and reading data.token from the JSON reply.
 * Any failure to obtain a non-blank token ends in a ParamException with the JKDYSB error code, so
 * a successful return is always a non-blank token.
 */
package cn.syvatec.ai.core.service.token.application.impl;

import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.ParamException;
import cn.syvatec.ai.core.service.token.application.AiXtDsfxtjrTokenService;
import cn.syvatec.ai.core.service.token.domian.model.AiXtDsfxtjr;
import cn.syvatec.ai.core.service.token.domian.model.AiXtJkgl;
import cn.syvatec.ai.core.service.token.domian.model.JkglModel;
import cn.syvatec.ai.core.utils.http.HttpUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;

@Service
public class QlyTokenServiceImpl implements AiXtDsfxtjrTokenService {

    @Override
    public String getToken(JkglModel jkglModel, AiXtJkgl aiXtJkgl, AiXtDsfxtjr aiXtDsfxtjr) {

        String token = "";
        // jrcs must hold a JSON object, and its entries become the form fields. aiXtDsfxtjr and
        // aiXtJkgl are used without null checks.
        Map<String, String> param = JSONObject.parseObject(aiXtDsfxtjr.getJrcs(), Map.class);
        String result = HttpUtil.httpClientPost(aiXtJkgl.getJkdz(), MediaType.APPLICATION_FORM_URLENCODED_VALUE, param, null, null);
        if (StringUtils.isNotBlank(result)) {
            JSONObject jsonObject = JSONObject.parseObject(result);
            // A missing key and an explicit null data both leave token empty.
            if (jsonObject.containsKey("data") && jsonObject.get("data") != null) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data.containsKey("token") && StringUtils.isNotBlank(data.getString("token"))) {
                    token = data.getString("token");
                }
            }
        }

        // A blank token covers the empty default and every earlier failure path, so all of them
        // reach this throw.
        if(StringUtils.isBlank(token)) {
            throw new ParamException(ErrorEnum.JKDYSB, "获取签里眼token失败");

        } else {
            return token;
        }

    }
}
