package cn.syvatec.ai.qa.api.service.rest.assistant;

import cn.syvatec.ai.qa.api.model.ApiReturnResult;
import cn.syvatec.ai.qa.api.model.dto.hottopics.HotTopicsListParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.hottopics.HotTopicsListResultRestDTO;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 热门话题相关服务
 *
 */
public interface HotTopicsRestService {

    /**
     * 获取热门话题列表
     *
     * @param dto 热门话题列表入参
     * @return 热门话题列表结果
     */
    @PostMapping("/qa-service/api/v1.0/hot-topics/list")
    ApiReturnResult<HotTopicsListResultRestDTO> getHotTopicsList(@RequestBody HotTopicsListParamRestDTO dto);

}
