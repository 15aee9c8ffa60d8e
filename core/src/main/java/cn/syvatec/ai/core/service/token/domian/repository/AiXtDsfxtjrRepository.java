/*
 * Declares lookups of AiXtDsfxtjr records filtered by a JkglQuery: one method returns all matches
 * as a list, the other a single record.
 */
package cn.syvatec.ai.core.service.token.domian.repository;

import cn.syvatec.ai.core.service.token.domian.model.AiXtDsfxtjr;
import cn.syvatec.ai.core.service.token.query.JkglQuery;

import java.util.List;

public interface AiXtDsfxtjrRepository {

    /**
     * 根据条件查询数据集
     */
    List<AiXtDsfxtjr> listAiXtDsfxtjr(JkglQuery jkglQuery);

    /**
     * 根据条件查询一个数据
     */
    AiXtDsfxtjr getAiXtDsfxtjrByJkglQuery(JkglQuery jkglQuery);
}
