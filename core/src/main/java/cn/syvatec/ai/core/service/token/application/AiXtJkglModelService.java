package cn.syvatec.ai.core.service.token.application;

import cn.syvatec.ai.core.service.token.domian.model.JkglModel;
import cn.syvatec.ai.core.service.token.query.JkglQuery;

import java.util.List;

/**
 * Reads interface configuration by key and region, falling back to the shared region code 000000.
 */
public interface AiXtJkglModelService {
    /**
     * 获取接口配置
     *
     * @param jkglQuery 查询条件
     * @return 结果
     */
    JkglModel getJkglModel(JkglQuery jkglQuery);

    /**
     * 根据接口标识查询列表 应用于一个接口标识支持跨区域接入
     *
     * @param jkglQuery 接口关联条件
     * @return 结果
     */
    List<String> getXzqydmListByJkgjz(JkglQuery jkglQuery);

    /**
     * 根据接口标识获取接口配置
     * @param jkgjz 接口标识
     * @return 接口结果
     */
    JkglModel queryJkglModel(String jkgjz);
}
