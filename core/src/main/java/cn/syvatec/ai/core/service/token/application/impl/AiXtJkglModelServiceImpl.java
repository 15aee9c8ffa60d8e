/*
 * Resolves an interface configuration into a JkglModel for a caller. getJkglModel looks the record
 * up by key or id and region, and retries with the shared COMMON region when no address is
 * configured. replaceJkglProperties loads each record and fills ${...} placeholders in its address
 * from the integration records. When the record requires a token, a token bean is chosen through
 * getAiXtDsfxtjrTokenService from the injected map, and that bean gets the token. getJkglModel
 * also changes the caller's query, since the fallback overwrites its qydm.
 */
package cn.syvatec.ai.core.service.token.application.impl;

import cn.syvatec.ai.core.constant.PzConstants;
import cn.syvatec.ai.core.service.setting.domian.enums.YxztEnum;
import cn.syvatec.ai.core.service.token.application.AiXtDsfxtjrTokenService;
import cn.syvatec.ai.core.service.token.application.AiXtJkglModelService;
import cn.syvatec.ai.core.service.token.domian.model.AiXtDsfxtjr;
import cn.syvatec.ai.core.service.token.domian.model.AiXtJkgl;
import cn.syvatec.ai.core.service.token.domian.model.JkglModel;
import cn.syvatec.ai.core.service.token.domian.repository.AiXtDsfxtjrRepository;
import cn.syvatec.ai.core.service.token.domian.repository.AiXtJkglRepository;
import cn.syvatec.ai.core.service.token.query.JkglQuery;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONValidator;
import com.gtis.config.PropertyPlaceholderHelper;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AiXtJkglModelServiceImpl implements AiXtJkglModelService {
    private static final Logger log = LoggerFactory.getLogger(AiXtJkglModelServiceImpl.class);

    /**
     * This suffix is appended to the application code to form the key of the token configuration.
     * For example, yydm "dbdj2" gives "dbdj2.token.key".
     */
    private final static String TOKEN_KEY = ".token.key";

    @Autowired
    private AiXtJkglRepository aiXtJkglRepository;

    @Autowired
    private AiXtDsfxtjrRepository aiXtDsfxtjrRepository;

    /**
     * Spring fills this map with every AiXtDsfxtjrTokenService bean, keyed by bean name, for
     * example "dbdj2TokenServiceImpl".
     */
    @Autowired
    private Map<String, AiXtDsfxtjrTokenService> xtjrTokenServiceMap;

    @Override
    public JkglModel getJkglModel(JkglQuery jkglQuery) {
        JkglModel jkglModel = new JkglModel();
        // When neither a key nor an id is given, the method returns a model with no fields set.
        if (StringUtils.isNotBlank(jkglQuery.getJkgjz()) || StringUtils.isNotBlank(jkglQuery.getJkglid())) {
            AiXtJkgl accessJkgl = replaceJkglProperties(jkglQuery);
            // A missing record or a blank address triggers a second lookup with qydm set to
            // COMMON. This change stays on the caller's query object.
            if (Objects.isNull(accessJkgl) || StringUtils.isBlank(accessJkgl.getJkdz())) {
                //接口未进行细化配置，采用统一配置
                jkglQuery.setQydm(PzConstants.COMMON);
                accessJkgl = replaceJkglProperties(jkglQuery);
                log.info("使用通用配置，000000,accessJkgl:{}", JSON.toJSONString(accessJkgl));
            }
            // If even the shared configuration has no address, the model is returned empty.
            if (Objects.nonNull(accessJkgl) && StringUtils.isNotBlank(accessJkgl.getJkdz())) {
                // The token stays "" when the record needs no token or any step of the lookup
                // fails. A token bean may return null, and that null is then stored.
                String jktoken = "";
                if (StringUtils.equals(YxztEnum.YXZT_VAILD.getCode(), accessJkgl.getSfxytoken())) {
                    log.info("接口接入需要token，开始获取");
                    //接口接入需要token
                    JkglQuery tokenJkglQuery = new JkglQuery();
                    // The token configuration is looked up under the key yydm + TOKEN_KEY, in the
                    // region of the record that was resolved.
                    tokenJkglQuery.setJkgjz(accessJkgl.getYydm() + TOKEN_KEY);
                    tokenJkglQuery.setQydm(accessJkgl.getQydm());
                    AiXtJkgl aiXtJkglToken = replaceJkglProperties(tokenJkglQuery);
                    log.info("获取token的配置，aiXtJkglToken:{}", JSON.toJSONString(aiXtJkglToken));
                    if (Objects.nonNull(aiXtJkglToken)) {
                        // The key is cleared so the integration record that holds the login
                        // parameters (jrcs) is found by the token configuration's yydm and qydm.
                        tokenJkglQuery.setJkgjz(null);
                        tokenJkglQuery.setYydm(aiXtJkglToken.getYydm());
                        tokenJkglQuery.setQydm(aiXtJkglToken.getQydm());
                        AiXtDsfxtjr aiXtDsfxtjr = aiXtDsfxtjrRepository.getAiXtDsfxtjrByJkglQuery(tokenJkglQuery);
                        // No token is fetched unless the record exists and its jrcs is valid JSON.
                        if (Objects.nonNull(aiXtDsfxtjr) && JSONValidator.from(aiXtDsfxtjr.getJrcs()).validate()) {
                            // The bean is chosen by the access record's yydm, not by the token
                            // configuration's.
                            AiXtDsfxtjrTokenService xtjrTokenService = getAiXtDsfxtjrTokenService(accessJkgl.getYydm());
                            if (Objects.nonNull(xtjrTokenService)) {
                                // jrcs is set before getToken so the implementation can use it.
                                // Because it is already set, the check below does not overwrite
                                // it.
                                jkglModel.setJrcs(JSON.parseObject(aiXtDsfxtjr.getJrcs(), JSONObject.class));
                                jktoken = xtjrTokenService.getToken(jkglModel,aiXtJkglToken,aiXtDsfxtjr);
                            }
                        }
                    }
                }
                jkglModel.setToken(jktoken);
                // The endpoint code defaults to "mr" and is replaced by yydm only when yydm is not
                // blank.
                jkglModel.setJkzddz("mr");
                if (StringUtils.isNotBlank(accessJkgl.getYydm())) {
                    jkglModel.setJkzddz(accessJkgl.getYydm());
                }
                // The record's own jrcs is parsed only when the token step did not already set
                // one.
                if (Objects.isNull(jkglModel.getJrcs()) && StringUtils.isNotBlank(accessJkgl.getJrcs())) {
                    jkglModel.setJrcs(JSON.parseObject(accessJkgl.getJrcs(), JSONObject.class));
                }
                jkglModel.setQydm(accessJkgl.getQydm());
                jkglModel.setJkdz(accessJkgl.getJkdz());
                jkglModel.setJkgjz(accessJkgl.getJkgjz());
                jkglModel.setJkqqjmfs(accessJkgl.getJkqqjmfs());
                jkglModel.setYydm(accessJkgl.getYydm());
            }
        }
        return jkglModel;
    }

    /**
     * Returns null when no record matches. Otherwise it may rewrite jkdz and jrcs on the returned
     * record. The query's yydm is cleared for the integration lookup and restored afterwards, but
     * only on the path where a record was found.
     */
    public AiXtJkgl replaceJkglProperties(JkglQuery jkglQuery) {
        AiXtJkgl accessJkgl = aiXtJkglRepository.getAiXtJkglByJkglQuery(jkglQuery);
        if (Objects.nonNull(accessJkgl)) {
            String yydmTemp = jkglQuery.getYydm();
            //去除对于yydm的孤立设置，采用qydm、jkgjz、xtjrgjz作为关联
            jkglQuery.setYydm(null);
            //替换动态内容
            List<AiXtDsfxtjr> aiXtDsfxtjrList = aiXtDsfxtjrRepository.listAiXtDsfxtjr(jkglQuery);
            if (CollectionUtils.isNotEmpty(aiXtDsfxtjrList)) {
                Properties properties = new Properties();
                for (AiXtDsfxtjr aiXtDsfxtjr : aiXtDsfxtjrList) {
                    // Entries with a blank key or address are skipped. When two entries share the
                    // same xtjrgjz, the later one wins.
                    if (StringUtils.isNoneBlank(aiXtDsfxtjr.getXtjrgjz(), aiXtDsfxtjr.getXtdz())) {
                        properties.setProperty(aiXtDsfxtjr.getXtjrgjz(), aiXtDsfxtjr.getXtdz());
                    }
                    // jrcs is taken from the entry that matches both the record's qydm and its
                    // yydm. If several entries match, the last one wins.
                    if (StringUtils.equals(accessJkgl.getQydm(), aiXtDsfxtjr.getQydm()) && StringUtils.equals(accessJkgl.getYydm(), aiXtDsfxtjr.getYydm())) {
                        //jrcs同一个qydm、jkgjz、yydm只能够存在一个
                        accessJkgl.setJrcs(aiXtDsfxtjr.getJrcs());
                    }
                }
                // For example, jkdz "${svc}/query" with the property svc = "base" becomes
                // "base/query".
                String url = accessJkgl.getJkdz();
                PropertyPlaceholderHelper propertyPlaceholderHelper = new PropertyPlaceholderHelper("${", "}");
                url = propertyPlaceholderHelper.replacePlaceholders(url, properties);
                accessJkgl.setJkdz(url);
            }
            // Restores the caller's yydm so the query object is handed back unchanged in that
            // field.
            jkglQuery.setYydm(yydmTemp);
        }
        return accessJkgl;
    }


    @Override
    public List<String> getXzqydmListByJkgjz(JkglQuery jkglQuery) {
        return null;
    }

    @Override
    public JkglModel queryJkglModel(String jkgjz) {
        // The lookup always uses the COMMON region, so it never finds a region-specific
        // configuration.
        JkglQuery query = new JkglQuery();
        query.setJkgjz(jkgjz);
        query.setQydm(PzConstants.COMMON);
        return getJkglModel(query);
    }


    /**
     * The bean name is yydm + "TokenServiceImpl" and is case-sensitive. For example, "gtcloud"
     * gives "gtcloudTokenServiceImpl", and "dbdj2" gives "dbdj2TokenServiceImpl". When nothing
     * matches, the result is null, and getJkglModel then skips the token.
     */
    public AiXtDsfxtjrTokenService getAiXtDsfxtjrTokenService(String yydm) {
        if (StringUtils.isNotBlank(yydm)) {
            return xtjrTokenServiceMap.get(yydm+"TokenServiceImpl");
        } else {
            return xtjrTokenServiceMap.get("");
        }
    }
}
