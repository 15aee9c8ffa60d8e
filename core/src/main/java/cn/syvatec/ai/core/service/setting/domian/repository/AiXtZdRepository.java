/*
 * Declares AiXtZd lookups: a list filtered by zdlx, a single record matched on dm, mc and zdlx,
 * and a single lookup with no arguments. Callers use this interface, and AiXtZdRepositoryImpl
 * supplies the queries.
 */
package cn.syvatec.ai.core.service.setting.domian.repository;

import cn.syvatec.ai.core.service.setting.domian.model.AiXtZd;

import java.util.List;

public interface AiXtZdRepository {
    /**
     * 根据字典类型查询字典列表
     * @param zdlx
     * @return
     */
    List<AiXtZd> listAiXtZd(String zdlx);

    /**
     * 根据主键查询字典
     * @return
     */
    AiXtZd getAiXtZdByZdid();

    /**
     * 根据代码、名称、类型查询字典
     * @return
     */
    AiXtZd getAiXtZdByDmAndZdlx(String dm, String mc, String zdlx);
}
