package cn.syvatec.ai.core.service.sign.domain.repository;

import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwFjxxModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwFjxxSaveDto;
import cn.syvatec.ai.core.service.sign.query.SignQuery;

import java.util.List;

/**
 * ai签章服务接口
 *
 */
public interface AiXtQsrwFjxxRepository {

    /**
     * 查询签署任务文件信息
     *
     * @param query 查询参数
     * @return 文件信息
     */
    List<AiXtQsrwFjxxModel> queryQsrwFjxx(SignQuery query);

    /**
     * 保存签署任务文件信息
     *
     * @param saveDtoList 待保存数据
     * @return 保存结果
     */
    boolean insertQsrwFjxxBacth(List<AiXtQsrwFjxxSaveDto> saveDtoList);
}
