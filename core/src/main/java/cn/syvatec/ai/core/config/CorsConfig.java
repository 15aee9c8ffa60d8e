/*
 * Registers one CORS mapping that covers every path. The allowed origins come from the cors.origin
 * property, which defaults to *, and only GET, POST, PUT and DELETE are allowed.
 */
package cn.syvatec.ai.core.config;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.config.annotation.CorsRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 配置CORS跨域访问
 */
@Component
@Configuration
public class CorsConfig implements WebMvcConfigurer {

    @Value("${cors.origin:*}")
    private String corsOrigin;

    @Override
    public void addCorsMappings(CorsRegistry registry) {
        if (StringUtils.isNotBlank(corsOrigin)) {
            // The split removes commas and the spaces around them, so " a.com , b.com " becomes
            // [a.com, b.com]. A blank property skips the mapping entirely.
            String[] corsOrigins = corsOrigin.trim().split("\\s*,\\s*");
            registry.addMapping("/**")
                    .allowedOrigins(corsOrigins)
                    .allowedMethods("GET", "POST", "PUT", "DELETE");
        }
    }
}
