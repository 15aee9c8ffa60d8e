/*
 * Declares lookups of AiXtJkgl records filtered by a JkglQuery: one method returns the matching
 * records as a list, the other returns one record.
 */
package cn.syvatec.ai.core.service.token.domian.repository;

import cn.syvatec.ai.core.service.token.domian.model.AiXtJkgl;
import cn.syvatec.ai.core.service.token.query.JkglQuery;

import java.util.List;

public interface AiXtJkglRepository {

    /**
     * 根据条件查询数据集
     */
    List<AiXtJkgl> listAiXtJkgl(JkglQuery jkglQuery);

    /**
     * 根据条件查询一个数据
     */
    AiXtJkgl getAiXtJkglByJkglQuery(JkglQuery jkglQuery);

}
