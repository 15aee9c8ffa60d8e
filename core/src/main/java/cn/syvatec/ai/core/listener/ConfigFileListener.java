/*
 * Spring component that, when the application context is initialized, reads spring.config.location
 * from that context's environment and prints it to standard output only if it holds non-whitespace
 * text.
 */
package cn.syvatec.ai.core.listener;

import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.context.event.ApplicationContextInitializedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class ConfigFileListener {

    @EventListener(ApplicationContextInitializedEvent.class)
    public void onApplicationEvent(ApplicationContextInitializedEvent event) {
        // 获取环境变量
        Environment environment = event.getApplicationContext().getEnvironment();

        // 检查是否存在spring.config.location
        String configLocation = environment.getProperty("spring.config.location");
        // isNotBlank rejects null, empty and whitespace-only values, so an unset property prints
        // nothing.
        if (StringUtils.isNotBlank(configLocation)) {
            System.out.println("配置文件中的spring.config.location值为: " + configLocation);
        }
    }
}
