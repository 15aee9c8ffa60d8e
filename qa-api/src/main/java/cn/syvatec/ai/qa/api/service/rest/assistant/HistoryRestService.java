package cn.syvatec.ai.qa.api.service.rest.assistant;

import cn.syvatec.ai.qa.api.model.ApiReturnResult;
import cn.syvatec.ai.qa.api.model.dto.history.QaHistoryUpdateRestDTO;
import cn.syvatec.ai.qa.api.model.dto.history.QueryHistoryRestDTO;

import java.util.List;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 历史记录相关服务
 *
 */
public interface HistoryRestService {

    /**
     * 获取历史提问列表
     * @param dto QueryHistoryRestDTO
     * @return ApiReturnResult
     * */
    @PostMapping("/qa-service/api/v1.0/history/get-list")
    ApiReturnResult getHistoryList(@RequestBody @Valid QueryHistoryRestDTO dto);


    /**
     * 获取热门问题
     * @return ApiReturnResult
     * */
    @GetMapping("/qa-service/api/v1.0/history/hot")
    ApiReturnResult getHotQuestion();
    /**
     * 更新历史记录
     * @param dto QaHistoryUpdateRestDTO
     * @return ApiReturnResult
     * */
    @PostMapping("/qa-service/api/v1.0/history/update")
    ApiReturnResult updateHistory(@RequestBody @Valid QaHistoryUpdateRestDTO dto);
    /**
     * 删除历史记录
     * @param ids List
     * @return ApiReturnResult
     * */
    @PostMapping("/qa-service/api/v1.0/history/delete")
    ApiReturnResult deleteById(List ids);

    /**
     * 插入历史记录
     * @return ApiReturnResult
     * */
    @PostMapping("/qa-service/api/v1.0/history/insert")
    ApiReturnResult insertHistory();

}
