package cn.syvatec.ai.core.service.sign.domain.repository;

import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwQsrFjxxRelModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrFjxxRelSaveDto;
import cn.syvatec.ai.core.service.sign.query.SignQuery;

import java.util.List;

/**
 * ai签章服务接口
 *
 */
public interface AiXtQsrwQsrFjxxRelRepository {

    /**
     * 获取签署人与任务文件关联关系
     *
     * @param query 查询参数
     * @return 关联关系
     */
    List<AiXtQsrwQsrFjxxRelModel> queryQsrFjxxRel(SignQuery query);

    /**
     * 保存签署人与任务文件关联关系集合
     *
     * @param saveDtoList 待保存数据
     * @return 保存结果
     */
    boolean insertQsrFjxxRelBacth(List<AiXtQsrwQsrFjxxRelSaveDto> saveDtoList);
}
