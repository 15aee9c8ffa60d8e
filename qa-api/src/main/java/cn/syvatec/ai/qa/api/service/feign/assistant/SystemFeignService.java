package cn.syvatec.ai.qa.api.service.feign.assistant;

import cn.syvatec.ai.qa.api.service.rest.assistant.SystemRestService;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * 系统相关服务
 *
 */
@FeignClient(name = "${app.services.qa-service:real-estate-qa}", contextId = "systemServiceClient")
public interface SystemFeignService extends SystemRestService {

}
