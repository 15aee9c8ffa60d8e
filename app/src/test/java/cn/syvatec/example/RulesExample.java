package cn.syvatec.example;

import cn.syvatec.ai.core.base.RequestEntity;
import cn.syvatec.ai.rules.api.dto.bdcdj.BdcShywDto;
import cn.syvatec.ai.rules.api.feign.ZnshFeignClient;
import com.alibaba.fastjson.JSON;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.cloud.client.DefaultServiceInstance;
import org.springframework.cloud.client.discovery.simple.SimpleDiscoveryProperties;
import org.springframework.cloud.client.discovery.simple.reactive.SimpleReactiveDiscoveryProperties;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rule-service client (rules-api) against the stand-in, then with the service down
 * (its discovery entry moved to a port where nothing listens): the fallback answers null.
 */
@Component
@Order(80)
public class RulesExample implements CommandLineRunner {

    @Autowired
    private ZnshFeignClient znsh;
    @Autowired
    private SimpleDiscoveryProperties discovery;
    @Autowired
    private SimpleReactiveDiscoveryProperties reactiveDiscovery;

    @Override
    public void run(String... args) {
        BdcShywDto passed = new BdcShywDto();
        passed.setYwid("example-yw-1");
        passed.setYwbs("DYDJ");
        passed.setYwmc("抵押登记");
        passed.setQydm("320900");
        // This business carries only ywid and ywbs, unlike the first one.
        BdcShywDto incomplete = new BdcShywDto();
        incomplete.setYwid("example-yw-2");
        incomplete.setYwbs("ZYDJ");
        // The first RequestEntity argument is null; only the body is filled.
        System.out.println("[rules] fqsh: " + JSON.toJSONString(znsh.fqsh(new RequestEntity<>(null, passed))));
        System.out.println("[rules] fqshasyn: " + JSON.toJSONString(znsh.fqshasyn(new RequestEntity<>(null, incomplete))));
        System.out.println("[rules] shjg: " + JSON.toJSONString(znsh.shjg(new RequestEntity<>(null, incomplete))));

        // Copies the blocking discovery map, so the original entries stay untouched and can serve
        // as the restore source.
        Map<String, List<DefaultServiceInstance>> down = new HashMap<>(discovery.getInstances());
        // An instance with the id down on port 1, where the false flag means plain HTTP.
        down.put("rule-service", Collections.singletonList(new DefaultServiceInstance("down", "rule-service", "127.0.0.1", 1, false)));
        // Only the reactive properties are replaced; the blocking ones keep the real entry.
        reactiveDiscovery.setInstances(down);
        try {
            System.out.println("[rules] rule service down, fqsh: " + znsh.fqsh(new RequestEntity<>(null, passed)));
            System.out.println("[rules] rule service down, fqshasyn: " + znsh.fqshasyn(new RequestEntity<>(null, passed)));
            System.out.println("[rules] rule service down, shjg: " + znsh.shjg(new RequestEntity<>(null, passed)));
        } finally {
            // Restores the reactive entries from the blocking properties, which were never
            // changed.
            reactiveDiscovery.setInstances(discovery.getInstances());
        }
    }
}
