/*
 * Declares the lookups the domain layer needs over AiXtPzx records: a filtered list and a single
 * record, both driven by the fields of a PzxQuery.
 */
package cn.syvatec.ai.core.service.setting.domian.repository;

import cn.syvatec.ai.core.service.setting.domian.model.AiXtPzx;
import cn.syvatec.ai.core.service.setting.query.PzxQuery;

import java.util.List;

public interface AiXtPzxRepository{

    /**
     * 查询配置项列表
     * @param pzxQuery
     * @return
     */
    List<AiXtPzx> listAiXtPzx(PzxQuery pzxQuery);

    /**
     * 根据查询条件获取单个配置项
     * @param pzxQuery
     * @return
     */
    AiXtPzx getAiXtPzxByPzxQuery(PzxQuery pzxQuery);
}
