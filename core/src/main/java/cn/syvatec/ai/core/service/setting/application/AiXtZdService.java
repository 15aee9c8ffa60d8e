/*
 * Contract for dictionary lookups, where one call groups matching entries into a map keyed by type
 * code and the other returns a single entry.
 */
package cn.syvatec.ai.core.service.setting.application;

import cn.syvatec.ai.core.service.setting.domian.model.AiXtZd;
import cn.syvatec.ai.core.service.setting.query.AiXtZdQuery;

import java.util.List;
import java.util.Map;

public interface AiXtZdService {

    /***
     * 查询字典接口
     * @param aiXtZdQuery
     * @return
     */
    Map<String, List<AiXtZd>> queryXtZdList(AiXtZdQuery aiXtZdQuery);


    /***
     * 查询字典接口
     * @param aiXtZdQuery
     * @return
     */
    AiXtZd queryXtZd(AiXtZdQuery aiXtZdQuery);
}
