package com.gtis.config;

import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.ConfigurableEnvironment;

/**
 * Stand-in for outside code (com.gtis config library, not on a public registry):
 * static access to the program's settings. It registers itself (META-INF/spring.factories)
 * to read the Spring environment of the started program.
 */
public class AppConfig implements ApplicationContextInitializer<ConfigurableApplicationContext> {

    private static ConfigurableEnvironment environment;

    @Override
    public void initialize(ConfigurableApplicationContext applicationContext) {
        // the stand-in server (stubs/server) started in the same JVM keeps the program's settings
        if (!"stub-server".equals(applicationContext.getEnvironment().getProperty("spring.config.name"))) {
            environment = applicationContext.getEnvironment();
        }
    }

    /**
     * @return the setting, or null when it is missing
     */
    public static String getProperty(String key) {
        return environment == null ? null : environment.getProperty(key);
    }

    /**
     * @return the value with its ${...} placeholders resolved from the settings
     */
    public static String getPlaceholderValue(String value) {
        return environment == null || value == null ? value : environment.resolvePlaceholders(value);
    }
}
