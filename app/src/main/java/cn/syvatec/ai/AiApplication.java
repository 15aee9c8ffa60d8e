/*
 * Boots the Spring application with Feign client scanning over both packages named in the
 * annotation, and attaches a ConfigFileListener for the context-initialized event before the
 * context starts.
 */
package cn.syvatec.ai;

import cn.syvatec.ai.core.listener.ConfigFileListener;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.event.ApplicationContextInitializedEvent;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ApplicationListener;

/**
 * 启动类
 */
@SpringBootApplication
@EnableFeignClients(basePackages = {"cn.syvatec.ai", "com.supermap"})
public class AiApplication {

    public static void main(String[] args) {
        SpringApplication application = new SpringApplication(AiApplication.class);
        // the context-initialized event comes before any bean exists, so the listener is registered here
        application.addListeners((ApplicationListener<ApplicationContextInitializedEvent>) new ConfigFileListener()::onApplicationEvent);
        // Listeners have to be added before run, because run itself fires the context-initialized
        // event.
        application.run(args);
    }
}
