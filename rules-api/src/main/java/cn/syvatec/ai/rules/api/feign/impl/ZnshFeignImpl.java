/*
 * Acts as the fallback for ZnshFeignClient: when a rule-service call fails, Feign runs the
 * matching method here, which logs the request at error level and returns null.
 */
package cn.syvatec.ai.rules.api.feign.impl;

import cn.syvatec.ai.core.base.RequestEntity;
import cn.syvatec.ai.core.base.RestReturnResult;
import cn.syvatec.ai.rules.api.dto.bdcdj.BdcShywDto;
import cn.syvatec.ai.rules.api.feign.ZnshFeignClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Must be a Spring bean because Feign looks the fallback class up in the application context.
 */
@Component
public class ZnshFeignImpl implements ZnshFeignClient {

    private static final Logger logger = LoggerFactory.getLogger(ZnshFeignImpl.class);
    
    @Override
    public RestReturnResult fqshasyn(RequestEntity<BdcShywDto> requestEntity) {
        logger.error("规则服务调用失败，服务降级处理，参数: {}", requestEntity);
        // Callers get null instead of a RestReturnResult, so they must check for null before
        // reading it.
        return null;
    }

    @Override
    public RestReturnResult shjg(RequestEntity<BdcShywDto> requestEntity) {
        logger.error("规则服务调用失败，服务降级处理，参数: {}", requestEntity);
        return null;
    }

    @Override
    public RestReturnResult fqsh(RequestEntity<BdcShywDto> requestEntity) {
        logger.error("规则服务调用失败，服务降级处理，参数: {}", requestEntity);
        return null;
    }
}
