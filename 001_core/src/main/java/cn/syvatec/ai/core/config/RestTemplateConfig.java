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
        HttpsClientFactoryBean httpsClientFactoryBean = new HttpsClientFactoryBean();
        // Pool holds at most 200 concurrent connections shared by every caller of the restTemplate
        // bean.
        httpsClientFactoryBean.setMaxTotalConnections(200); //连接池最大并发连接数
        // 40000 ms, i.e. 40 seconds.
        httpsClientFactoryBean.setTimeout(40000); // 设置超时时间
        return httpsClientFactoryBean;
    }

    @Bean(name = "httpComponentsClientHttpRequestFactory")
    public HttpComponentsClientHttpRequestFactory initHttpComponentsClientHttpRequestFactory(
            @Qualifier("httpClientFactory") HttpsClientFactoryBean httpsClientFactoryBean) throws Exception {
        // getObject is called directly rather than letting Spring resolve the factory bean, so the
        // HttpClient is built from the settings above at this point.
        HttpComponentsClientHttpRequestFactory httpComponentsClientHttpRequestFactory = new HttpComponentsClientHttpRequestFactory(
                httpsClientFactoryBean.getObject());
        return httpComponentsClientHttpRequestFactory;
    }

    @Bean(name = "restTemplate")
    public RestTemplate initRestTemplate(
            @Qualifier("httpComponentsClientHttpRequestFactory") HttpComponentsClientHttpRequestFactory httpComponentsClientHttpRequestFactory) {
        // The single shared client behind this template means pool size and timeout apply to all
        // its requests.
        RestTemplate restTemplate = new RestTemplate(httpComponentsClientHttpRequestFactory);
        return restTemplate;
    }

}
