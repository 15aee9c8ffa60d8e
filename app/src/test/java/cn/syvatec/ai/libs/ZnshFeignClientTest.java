/*
 * Calls the three audit methods of ZnshFeignClient through its proxy, which reaches the service by
 * the name rule-service, and checks that each reply's data echoes the ywid sent. It then points
 * the reactive discovery entry for rule-service at port 1 so the calls fail. Each method's
 * fallback must then answer null and log the request. The original entries are put back in a
 * finally block.
 */
package cn.syvatec.ai.libs;

import cn.syvatec.ai.JobTestSupport;
import cn.syvatec.ai.core.base.RequestEntity;
import cn.syvatec.ai.core.base.RestReturnResult;
import cn.syvatec.ai.rules.api.dto.bdcdj.BdcShywDto;
import cn.syvatec.ai.rules.api.feign.ZnshFeignClient;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.cloud.client.DefaultServiceInstance;
import org.springframework.cloud.client.discovery.simple.SimpleDiscoveryProperties;
import org.springframework.cloud.client.discovery.simple.reactive.SimpleReactiveDiscoveryProperties;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The rule-service client of rules-api through its Feign proxy, and its fallback when
 * the service's address answers nothing (the discovery entry moved to a closed port).
 */
@ExtendWith(OutputCaptureExtension.class)
class ZnshFeignClientTest extends JobTestSupport {

    @Autowired
    private ZnshFeignClient client;
    @Autowired
    private SimpleDiscoveryProperties discovery;
    @Autowired
    private SimpleReactiveDiscoveryProperties reactiveDiscovery;

    @Test
    @SuppressWarnings("unchecked")
    void auditCallsReachTheServiceAndAreDecoded() {
        RestReturnResult result = client.fqsh(audit("stub-rules-1"));
        assertThat(result.isSuccess()).isTrue();
        assertThat((Map<String, Object>) result.getData()).containsEntry("ywid", "stub-rules-1");
        assertThat((Map<String, Object>) client.fqshasyn(audit("stub-rules-2")).getData()).containsEntry("ywid", "stub-rules-2");
        assertThat((Map<String, Object>) client.shjg(audit("stub-rules-1")).getData()).containsEntry("ywid", "stub-rules-1");
    }

    @Test
    void fallbackAnswersNullWhenTheServiceIsDown(CapturedOutput output) {
        // the load balancer reads the (reactive) discovery entries on every call
        Map<String, List<DefaultServiceInstance>> down = new HashMap<>(discovery.getInstances());
        // The map is copied so only the rule-service entry differs from the current ones; port 1
        // on the loopback address is the closed port.
        down.put("rule-service", Collections.singletonList(new DefaultServiceInstance("down", "rule-service", "127.0.0.1", 1, false)));
        // Only the reactive properties change; the plain discovery properties keep the working
        // entries and serve to restore them.
        reactiveDiscovery.setInstances(down);
        try {
            assertThat(client.fqsh(audit("stub-rules-down"))).isNull();
            assertThat(client.fqshasyn(audit("stub-rules-down"))).isNull();
            assertThat(client.shjg(audit("stub-rules-down"))).isNull();
            // The fallback logs the RequestEntity's toString with its head and dto, which shows
            // the argument reached the fallback.
            assertThat(output).contains("规则服务调用失败，服务降级处理，参数: RequestEntity(head=null, data=BdcShywDto(ywid=stub-rules-down");
        } finally {
            reactiveDiscovery.setInstances(discovery.getInstances());
        }
    }

    private static RequestEntity<BdcShywDto> audit(String ywid) {
        BdcShywDto dto = new BdcShywDto();
        dto.setYwid(ywid);
        dto.setYwbs("DJ");
        dto.setYwmc("登记");
        dto.setQydm("320900");
        // The head is left null, which the fallback log text checked above expects.
        return new RequestEntity<>(null, dto);
    }
}
