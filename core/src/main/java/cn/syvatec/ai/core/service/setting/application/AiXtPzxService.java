package cn.syvatec.ai.core.service.setting.application;

import cn.syvatec.ai.core.service.setting.domian.model.AiXtPzx;
import cn.syvatec.ai.core.service.setting.query.PzxQuery;

import java.util.List;

/**
 * Configuration item service; lookups may be served from Redis, which resetAllPzx fills.
 */
public interface AiXtPzxService {
    /**
     * 批量初始化配置项
     */
    void resetAllPzx();

    /**
     * 查询配置项信息列表
     *
     * @param pzxQuery 配置项参数
     * @return 配置项对象列表
     */
    List<AiXtPzx> listPzx(PzxQuery pzxQuery);

    /**
     * 获取配置项信息
     *
     * @param pzxQuery 配置项参数
     * @return 配置项对象
     */
    AiXtPzx getPzx(PzxQuery pzxQuery);
}
