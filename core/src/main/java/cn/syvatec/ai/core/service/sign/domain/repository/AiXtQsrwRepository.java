package cn.syvatec.ai.core.service.sign.domain.repository;

import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwSaveDto;
import cn.syvatec.ai.core.service.sign.query.SignQuery;

import java.util.List;

/**
 * ai签章服务接口
 *
 */
public interface AiXtQsrwRepository {

    /**
     * 查询签署任务
     *
     * @param query 查询参数
     * @return 签章任务
     */
    AiXtQsrwModel getQsrw(SignQuery query);

    /**
     * 查询签署任务集合
     *
     * @param query 查询参数
     * @return 签章任务集合
     */
    List<AiXtQsrwModel> queryQsrw(SignQuery query);

    /**
     * 保存签章任务
     *
     * @param saveDto 待保存数据
     * @return 保存结果
     */
    boolean insertQsrw(AiXtQsrwSaveDto saveDto);

    /**
     * 更新签章任务
     *
     * @param saveDto 待更新数据
     * @return 更新结果
     */
    boolean updateQsrw(AiXtQsrwSaveDto saveDto);
}
