/*
 * Serves configuration items from Redis, with the repository as the fallback. resetAllPzx loads
 * every item and writes each one as JSON under a key built from PZX_KEY plus the application code,
 * type code and item code joined by colons. getPzx builds the same key to read an item back, so
 * both methods must keep the same key layout. listPzx skips the cache and queries the repository
 * directly.
 */
package cn.syvatec.ai.core.service.setting.application.impl;

import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.ParamException;
import cn.syvatec.ai.core.service.setting.application.AiXtPzxService;
import cn.syvatec.ai.core.service.setting.domian.model.AiXtPzx;
import cn.syvatec.ai.core.service.setting.domian.repository.AiXtPzxRepository;
import cn.syvatec.ai.core.service.setting.query.PzxQuery;
import cn.syvatec.ai.core.utils.redis.RedisUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AiXtPzxServiceImpl implements AiXtPzxService {
    @Autowired
    private AiXtPzxRepository aiXtPzxRepository;
    @Autowired
    private RedisUtils redisUtils;

    /**
     * Key prefix, so a full key reads AI_REAL_ESTATE_PZX:<yydm>:<pzxlxdm>:<pzxdm>.
     */
    private final String PZX_KEY = "AI_REAL_ESTATE_PZX:";

    @Override
    public void resetAllPzx() {
        // A null query is passed to load the whole table; an empty result writes nothing, and keys
        // already in Redis are never removed here.
        List<AiXtPzx> aiXtPzxList = aiXtPzxRepository.listAiXtPzx(null);
        if (CollectionUtils.isNotEmpty(aiXtPzxList)) {
            for (AiXtPzx aiXtPzx : aiXtPzxList) {
                redisUtils.addStringValue(PZX_KEY + aiXtPzx.getYydm() + ":" + aiXtPzx.getPzxlxdm() + ":" + aiXtPzx.getPzxdm(),
                        JSON.toJSONString(aiXtPzx));
            }
        }
    }

    @Override
    public List<AiXtPzx> listPzx(PzxQuery pzxQuery) {
        return aiXtPzxRepository.listAiXtPzx(pzxQuery);
    }

    @Override
    public AiXtPzx getPzx(PzxQuery pzxQuery) {
        AiXtPzx aiXtPzx = null;
        // All three key parts must be non-blank, or ParamException is thrown; on a cache miss the
        // repository is read, but the cache is not refilled.
        if (StringUtils.isNoneBlank(pzxQuery.getYydm(), pzxQuery.getPzxlxdm(), pzxQuery.getPzxdm())) {
            String pzxStr = redisUtils.getStringValue(PZX_KEY + pzxQuery.getYydm() + ":" +
                    pzxQuery.getPzxlxdm() + ":" + pzxQuery.getPzxdm());
            if (StringUtils.isNotEmpty(pzxStr)) {
                aiXtPzx = JSON.parseObject(pzxStr, AiXtPzx.class);
            } else {
                aiXtPzx = aiXtPzxRepository.getAiXtPzxByPzxQuery(pzxQuery);
            }
            // A requested status, when given, must match the item's own status; e.g. asking for
            // "1" when the item holds "0" returns null.
            if (null != aiXtPzx && StringUtils.isNotEmpty(pzxQuery.getPzxzt()) && !StringUtils.equals(pzxQuery.getPzxzt(), aiXtPzx.getPzxzt())) {
                aiXtPzx = null;
            }
            return aiXtPzx;
        } else
            throw new ParamException(ErrorEnum.PARAM_NULL);
    }
}
