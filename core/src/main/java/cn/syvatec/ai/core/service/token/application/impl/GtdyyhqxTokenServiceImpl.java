/*
 * Gets an access token for an external exchange system and caches it in Redis under a key suffixed
 * with the region code. A cached token is kept only if a separately configured check endpoint
 * answers with JSON holding a non-blank exp field. Otherwise the method builds a password-grant
 * request from the JSON parameters in aiXtDsfxtjr.getJrcs and posts it to the token endpoint in
 * aiXtJkglToken. When the reply gives an expiry, the new token is stored with expires_in as its
 * lifetime. An empty string is returned whenever neither path yields a token.
 */
package cn.syvatec.ai.core.service.token.application.impl;

import cn.syvatec.ai.core.service.token.application.AiXtDsfxtjrTokenService;
import cn.syvatec.ai.core.service.token.application.AiXtJkglModelService;
import cn.syvatec.ai.core.service.token.domian.model.AiXtDsfxtjr;
import cn.syvatec.ai.core.service.token.domian.model.AiXtJkgl;
import cn.syvatec.ai.core.service.token.domian.model.JkglModel;
import cn.syvatec.ai.core.service.token.query.JkglQuery;
import cn.syvatec.ai.core.utils.http.HttpUtil;
import cn.syvatec.ai.core.utils.redis.RedisUtils;
import cn.syvatec.estateplat.utils.CommonUtil;
import cn.syvatec.estateplat.utils.DateUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONValidator;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GtdyyhqxTokenServiceImpl implements AiXtDsfxtjrTokenService {

    private static final Logger log = LoggerFactory.getLogger(GtdyyhqxTokenServiceImpl.class);

    @Autowired
    private RedisUtils redisUtils;
    @Autowired
    private AiXtJkglModelService aiXtJkglModelService;

    /**
     * Interface key used to look up the token-check endpoint configuration for the same region
     * code.
     */
    private static final String TOKEN_CHECK_JKGJZ = "gtdyyhqx.check.token.key";

    @Override
    public String getToken(JkglModel jkglModelInput, AiXtJkgl aiXtJkglToken, AiXtDsfxtjr aiXtDsfxtjr) {
        // Stays empty unless a cached token is confirmed or a new one is issued, so callers
        // receive "" on every failure path.
        String accessToken = "";
        //判断redis是否存在accessToken,存在不为空,判断是否过期
        String redisKey = "REALESTATE_EXCHANGE_ACCESS_TOKEN";
        String qydm = aiXtJkglToken.getQydm();
        // The key is separated per region: a qydm of "abc" gives
        // REALESTATE_EXCHANGE_ACCESS_TOKEN_abc, and a blank qydm uses the bare prefix.
        if (StringUtils.isNotBlank(qydm)) {
            redisKey += "_" + qydm;
        }
        String token = redisUtils.getStringValue(redisKey);
        if (StringUtils.isNotBlank(token)) {
            log.info("{},获取时间:{},是否过期:{}", redisKey, DateUtils.formatTime(new Date(), DateUtils.DATETIME_FORMAT), redisUtils.isExistKey(redisKey));
            //检验是否过期
            final JkglQuery jkglQuery = new JkglQuery();
            jkglQuery.setJkgjz(TOKEN_CHECK_JKGJZ);
            jkglQuery.setQydm(qydm);
            final JkglModel jkglModel = aiXtJkglModelService.getJkglModel(jkglQuery);
            if (Objects.nonNull(jkglModel) && StringUtils.isNotBlank(jkglModel.getJkdz())) {
                String queryUrl = jkglModel.getJkdz();
                // The token is appended directly to the configured address, so that address must
                // already end with the parameter name and "=".
                String result = HttpUtil.get(queryUrl + token, null, null);
                log.info("realestate.exchange.check.token.url {}httpClientPost URL:{} result:{}", DateUtils.formatTime(new Date(), DateUtils.DATETIME_FORMAT), queryUrl + accessToken, result);

                // A non-JSON reply, or one without exp, leaves accessToken empty and falls through
                // to requesting a fresh token.
                if (JSONValidator.from(result).validate()) {
                    Map resultMap = JSON.parseObject(result, HashMap.class);
                    if (StringUtils.isNotBlank(CommonUtil.formatEmptyValue(resultMap.get("exp")))) {
                        accessToken = token;
                    }
                }
            }
        }

        if (StringUtils.isBlank(accessToken)) {
            // jrcs must hold a JSON object. grantType, clientId and clientSecret are mandatory for
            // the request below, while username and password are optional.
            JSONObject jrqtcs = JSONObject.parseObject(aiXtDsfxtjr.getJrcs());
            String grantType = CommonUtil.formatEmptyValue(jrqtcs.get("grantType"));
            String clientId = CommonUtil.formatEmptyValue(jrqtcs.get("clientId"));
            String clientSecret = CommonUtil.formatEmptyValue(jrqtcs.get("clientSecret"));
             String username = CommonUtil.formatEmptyValue(jrqtcs.get("username"));
             String password = CommonUtil.formatEmptyValue(jrqtcs.get("password"));
             String xtjrmc = CommonUtil.formatEmptyValue(jrqtcs.get("xtjrmc"));
             String xtjrmm = CommonUtil.formatEmptyValue(jrqtcs.get("xtjrmm"));
            // A non-blank xtjrmc or xtjrmm takes priority over username or password respectively.
            if(StringUtils.isNotBlank(xtjrmc)){
                username = xtjrmc;
            }
            if(StringUtils.isNotBlank(xtjrmm)){
                password = xtjrmm;
            }
            if (StringUtils.isNotBlank(aiXtJkglToken.getJkdz()) && StringUtils.isNotBlank(grantType) && StringUtils.isNotBlank(clientId) && StringUtils.isNotBlank(clientSecret)) {
                String gtdyyhqxTokenKeyUrl = aiXtJkglToken.getJkdz();
                // Every value is URL-encoded with UTF-8, so characters such as & or = inside a
                // secret cannot split the query string.
                gtdyyhqxTokenKeyUrl += "?grant_type=" + URLEncoder.encode(grantType, StandardCharsets.UTF_8) + "&client_id=" + URLEncoder.encode(clientId, StandardCharsets.UTF_8)
                        + "&client_secret=" + URLEncoder.encode(clientSecret, StandardCharsets.UTF_8) + "&username=" + URLEncoder.encode(username, StandardCharsets.UTF_8)
                        + "&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8);
                String result = HttpUtil.post(gtdyyhqxTokenKeyUrl, null, null, null);
                if (JSONValidator.from(result).validate()) {
                    Map resultMap = JSON.parseObject(result, HashMap.class);
                    // A token is taken only from a non-blank access_token field. Without
                    // expires_in the token is returned but not cached, so the next call requests a
                    // new one.
                    if (StringUtils.isNotBlank(CommonUtil.formatEmptyValue(resultMap.get("access_token")))) {
                        accessToken = resultMap.get("access_token").toString();
                        if (StringUtils.isNotBlank(CommonUtil.formatEmptyValue(resultMap.get("expires_in")))) {
                            // expires_in must be an integral number, for example "7200" becomes
                            // 7200. A decimal value makes Long.parseLong throw
                            // NumberFormatException.
                            long time = Long.parseLong(resultMap.get("expires_in").toString());
                            redisUtils.addStringValue(redisKey, accessToken, time);
                        }
                    }
                } else {
                    log.debug("登记获取accessToken异常:{}", result);

                }
            } else {
                // With missing configuration no request is sent and the method returns "".
                log.info("grant_type、client_id、client_secret 未配置");
            }
        }
        return accessToken;
    }
}
