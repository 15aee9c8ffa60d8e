/*
 * Reads dictionary entries through the repository and shapes them for callers. queryXtZdList
 * returns a map keyed by dictionary type code. queryXtZd fetches one entry by entry code and type
 * code.
 */
package cn.syvatec.ai.core.service.setting.application.impl;

import cn.syvatec.ai.core.service.setting.application.AiXtZdService;
import cn.syvatec.ai.core.service.setting.domian.model.AiXtZd;
import cn.syvatec.ai.core.service.setting.domian.repository.AiXtZdRepository;
import cn.syvatec.ai.core.service.setting.query.AiXtZdQuery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AiXtZdServiceImpl implements AiXtZdService {
    @Autowired
    private AiXtZdRepository aiXtZdRepository;

    @Override
    public Map<String, List<AiXtZd>> queryXtZdList(AiXtZdQuery aiXtZdQuery) {

        Map<String, List<AiXtZd>> map = new HashMap<>();
        // The code is taken from the zdlx object, and a null zdlx leaves zdlxDm null, so only the
        // list branch can then fill the map.
        String zdlxDm = aiXtZdQuery.getZdlx() != null ? aiXtZdQuery.getZdlx().getDm() : null;
        // A non-empty zdlxList takes priority over zdlx and ignores zddm; types with no entries
        // get no key, so the returned map may be empty.
        if (CollectionUtils.isNotEmpty(aiXtZdQuery.getZdlxList())) {
            for (String zdlx : aiXtZdQuery.getZdlxList()) {
                List<AiXtZd> aiXtZdList = aiXtZdRepository.listAiXtZd(zdlx);
                if (CollectionUtils.isNotEmpty(aiXtZdList)) {
                    map.put(zdlx, aiXtZdList);
                }
            }
        } else if (StringUtils.isNotBlank(zdlxDm)) {
            List<AiXtZd> aiXtZdList = aiXtZdRepository.listAiXtZd(zdlxDm);
            if (CollectionUtils.isNotEmpty(aiXtZdList)) {
                // With zddm set, only entries whose dm matches are kept, and the key is still
                // added even when the filter leaves an empty list.
                if (StringUtils.isNotBlank(aiXtZdQuery.getZddm())) {
                    List<AiXtZd> aiXtZds = aiXtZdList.stream().filter(aiXtZd -> StringUtils.equals(aiXtZdQuery.getZddm(), aiXtZd.getDm()))
                            .collect(Collectors.toList());
                    map.put(zdlxDm, aiXtZds);
                } else {
                    map.put(zdlxDm, aiXtZdList);
                }
            }
        }
        return map;
    }

    @Override
    public AiXtZd queryXtZd(AiXtZdQuery aiXtZdQuery) {
        return aiXtZdRepository.getAiXtZdByDmAndZdlx(aiXtZdQuery.getZddm(), null,
                aiXtZdQuery.getZdlx() != null ? aiXtZdQuery.getZdlx().getDm() : null);
    }
}
