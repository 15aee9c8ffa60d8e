package cn.syvatec.ai.core.service.sign.domain.repository;

import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwQsrModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrSaveDto;
import cn.syvatec.ai.core.service.sign.query.SignQuery;

import java.util.List;

/**
 * ai签章服务接口
 *
 */
public interface AiXtQsrwQsrRepository {

    /**
     * 查询签署任务签署人信息
     *
     * @param query 查询参数
     * @return 签署人信息
     */
    List<AiXtQsrwQsrModel> queryQsr(SignQuery query);

    /**
     * 保存签署任务签署人信息
     *
     * @param saveDtoList 待保存数据
     * @return 保存结果
     */
    boolean insertQsrBacth(List<AiXtQsrwQsrSaveDto> saveDtoList);

    /**
     * 更新签署任务签署人信息
     *
     * @param saveDtoList 待更新数据
     * @return 更新结果
     */
    List<AiXtQsrwQsrModel> updateQsrBacth(List<AiXtQsrwQsrSaveDto> saveDtoList);
}
