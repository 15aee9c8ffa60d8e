package cn.syvatec.ai.qa.api.service.feign.assistant;

import cn.syvatec.ai.qa.api.service.rest.assistant.HotTopicsRestService;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * 热门话题相关服务
 *
 */
@FeignClient(name = "${app.services.qa-service:real-estate-qa}", contextId = "hotTopicsServiceClient")
public interface  HotTopicsFeignService extends HotTopicsRestService {
}
