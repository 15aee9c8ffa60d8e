/*
 * Builds a pooled Apache HttpClient. Setters only affect clients built after they are called, and
 * each getObject call builds a new pool.
 */
package cn.syvatec.ai.core.utils.http;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * @description: 构建带连接池的 Apache HttpClient（http 与 https，https 用 JDK 默认证书校验）
 **/
public class HttpsClientFactoryBean {

    private int maxTotalConnections = 200;

    /**
     * 连接、取连接与读取超时，毫秒
     */
    private int timeout = 40000;

    public void setMaxTotalConnections(int maxTotalConnections) {
        this.maxTotalConnections = maxTotalConnections;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public HttpClient getObject() {
        PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager();
        connectionManager.setMaxTotal(maxTotalConnections);
        // The per-route limit equals the total, so one host can use all 200 connections by
        // default.
        connectionManager.setDefaultMaxPerRoute(maxTotalConnections);
        RequestConfig requestConfig = RequestConfig.custom().setConnectTimeout(timeout)
                .setConnectionRequestTimeout(timeout).setSocketTimeout(timeout).build();
        return HttpClients.custom().setConnectionManager(connectionManager)
                .setDefaultRequestConfig(requestConfig).useSystemProperties().build();
    }
}
