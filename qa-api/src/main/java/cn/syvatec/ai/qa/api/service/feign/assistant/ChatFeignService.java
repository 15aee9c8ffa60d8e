package cn.syvatec.ai.qa.api.service.feign.assistant;

import cn.syvatec.ai.qa.api.service.rest.assistant.ChatRestService;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * 会话相关服务
 *
 */
@FeignClient(name = "${app.services.qa-service:real-estate-qa}", contextId = "chatServiceClient",
        configuration = ChatFeignConfiguration.class)
public interface  ChatFeignService extends ChatRestService {
}
