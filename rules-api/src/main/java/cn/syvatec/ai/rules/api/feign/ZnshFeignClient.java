/*
 * Declares a Spring Cloud OpenFeign client that posts a RequestEntity wrapping BdcShywDto to three
 * rule-service endpoints and returns the service's RestReturnResult; failed calls go to
 * ZnshFeignImpl instead.
 */
package cn.syvatec.ai.rules.api.feign;

import cn.syvatec.ai.core.base.RequestEntity;
import cn.syvatec.ai.core.base.RestReturnResult;
import cn.syvatec.ai.rules.api.dto.bdcdj.BdcShywDto;
import cn.syvatec.ai.rules.api.feign.impl.ZnshFeignImpl;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Both service name and path prefix come from properties; with neither set, calls go to service
 * rule-service under /rule-service/api/feign/v1/znsh.
 */
@FeignClient(name = "${app.services.rule-service:rule-service}",
        path = "${app.services.rule-service-path:}/rule-service/api/feign/v1/znsh",
        fallback = ZnshFeignImpl.class)
public interface ZnshFeignClient {

    @PostMapping("/fqshasyn")
    RestReturnResult fqshasyn(@RequestBody RequestEntity<BdcShywDto> dto);
    
    @PostMapping("/shjg")
    RestReturnResult shjg(@RequestBody RequestEntity<BdcShywDto> dto);

    @PostMapping("/fqsh")
    RestReturnResult fqsh(@RequestBody RequestEntity<BdcShywDto> dto);
}
