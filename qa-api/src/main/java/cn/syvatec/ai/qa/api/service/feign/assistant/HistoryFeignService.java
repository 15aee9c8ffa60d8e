package cn.syvatec.ai.qa.api.service.feign.assistant;

import cn.syvatec.ai.qa.api.service.rest.assistant.HistoryRestService;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * 历史记录相关服务
 *
 */
@FeignClient(name = "${app.services.qa-service:real-estate-qa}", contextId = "historyServiceClient")
public interface HistoryFeignService extends HistoryRestService {
}
