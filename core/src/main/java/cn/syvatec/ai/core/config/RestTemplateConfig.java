/*
 * Builds the outbound HTTP stack as a chain of three named beans: a pooled client builder, a
 * request factory built from it, and the RestTemplate that sends through that factory. Each step
 * picks its input by qualifier, so other beans of the same types in the context are not wired in.
 */
package cn.syvatec.ai.core.config;

import cn.syvatec.ai.core.utils.http.HttpsClientFactoryBean;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

/**
 * 请求工具类
 */
@Configuration
public class RestTemplateConfig {
    @Bean(name = "httpClientFactory")
    public HttpsClientFactoryBean initHttpsClientFactoryBean() {
        // Only pool size and timeout are set here; every other setting keeps the builder's own
        // initial value.
        HttpsClientFactoryBean httpsClientFactoryBean = new HttpsClientFactoryBean();
        httpsClientFactoryBean.setMaxTotalConnections(200); //连接池最大并发连接数
        httpsClientFactoryBean.setTimeout(40000); // 设置超时时间
        return httpsClientFactoryBean;
    }

    @Bean(name = "httpComponentsClientHttpRequestFactory")
    public HttpComponentsClientHttpRequestFactory initHttpComponentsClientHttpRequestFactory(
            @Qualifier("httpClientFactory") HttpsClientFactoryBean httpsClientFactoryBean) throws Exception {
        // HttpsClientFactoryBean is a plain builder, not a Spring FactoryBean: getObject builds the
        // pooled HttpClient from the settings above.
        return new HttpComponentsClientHttpRequestFactory(httpsClientFactoryBean.getObject());
    }

    @Bean(name = "restTemplate")
    public RestTemplate initRestTemplate(
            @Qualifier("httpComponentsClientHttpRequestFactory") HttpComponentsClientHttpRequestFactory httpComponentsClientHttpRequestFactory) {
        // Every call through this RestTemplate shares the one pool of at most 200 connections.
        return new RestTemplate(httpComponentsClientHttpRequestFactory);
    }

}
