/*
 * Sends HTTP requests in two ways. Static methods go through one shared pooled Apache HttpClient
 * and return raw body text. Instance methods go through the injected restTemplate bean and turn
 * the body into a requested type with a Jackson mapper. Apart from dwonlaodFile, static calls
 * funnel into execute and instance calls into exchange, which are where exceptions get caught and
 * logged with method and URL; the instance side also logs jkgjz and requestBh. Instance methods
 * need the Spring bean, while static ones work without it.
 */
package cn.syvatec.ai.core.utils.http;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

import java.lang.reflect.Type;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: http 请求工具。静态方法直接用 HttpClient，返回响应体文本，失败返回 ""；
 * 实例方法经 restTemplate 请求，用 Jackson 解析响应，失败返回 null
 **/
@Component
public class HttpUtil {

    private static final Logger log = LoggerFactory.getLogger(HttpUtil.class);

    /**
     * Created once at class load and shared by every static call, so pool size and timeouts are
     * HttpsClientFactoryBean's defaults.
     */
    private static final HttpClient CLIENT = new HttpsClientFactoryBean().getObject();

    /**
     * Unknown JSON properties are ignored, so extra fields in a reply do not fail parsing.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    @Autowired
    @Qualifier("restTemplate")
    private RestTemplate restTemplate;

    /**
     * POST json（body 可为空）
     */
    public static String post(String url, String body, Map<String, String> headers, String charset) {
        HttpPost httpPost = new HttpPost(url);
        if (body != null) {
            // ContentType.APPLICATION_JSON carries UTF-8, so the body goes out as UTF-8 JSON; a
            // null body sends a POST without an entity.
            httpPost.setEntity(new StringEntity(body, ContentType.APPLICATION_JSON));
        }
        return execute(httpPost, headers, charset);
    }

    /**
     * POST，请求头如 token
     */
    public static String postRequest(String url, String body, String charset, Map<String, String> headers) {
        return post(url, body, headers, charset);
    }

    public static String get(String url, Map<String, String> headers, String charset) {
        return execute(new HttpGet(url), headers, charset);
    }

    /**
     * POST 表单
     */
    public static String httpClientPost(String url, String contentType, Map<String, String> params, Map<String, String> headers, String charset) {
        HttpPost httpPost = new HttpPost(url);
        List<NameValuePair> pairs = new ArrayList<>();
        if (params != null) {
            params.forEach((k, v) -> pairs.add(new BasicNameValuePair(k, v)));
        }
        // Null params send an empty form, and pairs are encoded as UTF-8.
        httpPost.setEntity(new UrlEncodedFormEntity(pairs, StandardCharsets.UTF_8));
        if (StringUtils.isNotBlank(contentType)) {
            // An explicit Content-Type header is sent in place of the form entity's own type.
            httpPost.setHeader("Content-Type", contentType);
        }
        return execute(httpPost, headers, charset);
    }

    /**
     * GET 下载文件，失败返回 null
     */
    public static byte[] dwonlaodFile(String url) {
        HttpGet httpGet = new HttpGet(url);
        try {
            HttpResponse response = CLIENT.execute(httpGet);
            byte[] bytes = response.getEntity() == null ? new byte[0] : EntityUtils.toByteArray(response.getEntity());
            // Any non-2xx status gives null (404 / 100 = 4, for example), while a 2xx reply with
            // no entity gives an empty array.
            if (response.getStatusLine().getStatusCode() / 100 != 2) {
                log.error("dwonlaodFile URL:{} status:{}", url, response.getStatusLine().getStatusCode());
                return null;
            }
            return bytes;
        } catch (Exception e) {
            log.error("dwonlaodFile URL:{} 异常：{}", url, e.getMessage());
            return null;
        } finally {
            httpGet.releaseConnection();
        }
    }

    private static String execute(HttpRequestBase request, Map<String, String> headers, String charset) {
        if (headers != null) {
            // setHeader replaces any header of the same name already on the request.
            headers.forEach(request::setHeader);
        }
        try {
            HttpResponse response = CLIENT.execute(request);
            // The status code is not checked, so an error response body comes back like a normal
            // one. charset is only the fallback when the response's Content-Type names none, and
            // an unknown charset name lands in the catch and yields an empty string.
            return response.getEntity() == null ? "" : StringUtils.defaultString(
                    EntityUtils.toString(response.getEntity(), StringUtils.isBlank(charset) ? StandardCharsets.UTF_8 : Charset.forName(charset)));
        } catch (Exception e) {
            log.error("{} URL:{} 异常：{}", request.getMethod(), request.getURI(), e.getMessage());
            return "";
        } finally {
            request.releaseConnection();
        }
    }

    public <T> T getPostData(String body, String url, Class<T> clazz, String jkgjz, String requestBh) {
        return getPostData(body, url, clazz, jkgjz, requestBh, null);
    }

    public <T> T getPostData(String body, String url, Class<T> clazz, String jkgjz, String requestBh, HttpHeaders headers) {
        // URI.create throws IllegalArgumentException on a malformed url before exchange's try, so
        // the exception reaches the caller instead of becoming null.
        return exchange(HttpMethod.POST, URI.create(url), body, headers, clazz, jkgjz, requestBh);
    }

    public <T> T getPostData(String body, String url, ParameterizedTypeReference<T> typeRef, String jkgjz, String requestBh) {
        return getPostData(body, url, typeRef, jkgjz, requestBh, null);
    }

    public <T> T getPostData(String body, String url, ParameterizedTypeReference<T> typeRef, String jkgjz, String requestBh, HttpHeaders headers) {
        // typeRef keeps generic arguments, so a reply can be parsed into, for example,
        // HlwWebBaseResponseDto with a typed data field.
        return exchange(HttpMethod.POST, URI.create(url), body, headers, typeRef.getType(), jkgjz, requestBh);
    }

    /**
     * GET，参数拼为查询串
     */
    public <T> T getGetData(JSONObject params, String url, Class<T> clazz, String jkgjz, String requestBh, HttpHeaders headers) {
        return exchange(HttpMethod.GET, withQuery(url, params), null, headers, clazz, jkgjz, requestBh);
    }

    /**
     * POST，参数拼为查询串，无请求体
     */
    public <T> T getPostUrlData(JSONObject params, String url, Class<T> clazz, String jkgjz, String requestBh, HttpHeaders headers) {
        return exchange(HttpMethod.POST, withQuery(url, params), null, headers, clazz, jkgjz, requestBh);
    }

    /**
     * POST json，返回响应体文本，失败返回 ""
     */
    public String sendYcpostData(String body, String contentType, String url, Map<String, String> headers) {
        HttpHeaders httpHeaders = new HttpHeaders();
        if (headers != null) {
            headers.forEach(httpHeaders::set);
        }
        if (StringUtils.isNotBlank(contentType)) {
            httpHeaders.set(HttpHeaders.CONTENT_TYPE, contentType);
        }
        // String.class makes exchange return the raw body, and defaultString turns its null (blank
        // reply or failure) into an empty string.
        String result = exchange(HttpMethod.POST, URI.create(url), body, httpHeaders, String.class, null, null);
        return StringUtils.defaultString(result);
    }

    private static URI withQuery(String url, JSONObject params) {
        // fromHttpUrl throws for a url that is not http or https; this runs outside exchange's
        // try, so the caller gets the exception.
        UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(url);
        Map<String, Object> values = new HashMap<>();
        if (params != null) {
            params.forEach((k, v) -> {
                // Values go in as template variables expanded after encode(), so they are encoded
                // strictly: a value a&b becomes a%26b and cannot split the query.
                builder.queryParam(k, "{" + k + "}");
                values.put(k, v);
            });
        }
        return builder.encode().buildAndExpand(values).toUri();
    }

    private <T> T exchange(HttpMethod method, URI uri, String body, HttpHeaders headers, Type type, String jkgjz, String requestBh) {
        HttpHeaders httpHeaders = new HttpHeaders();
        if (headers != null) {
            httpHeaders.putAll(headers);
        }
        if (body != null && httpHeaders.getContentType() == null) {
            // JSON is the default content type only when a body exists; GET and query-only POST
            // send none unless the caller sets one.
            httpHeaders.setContentType(MediaType.APPLICATION_JSON);
        }
        try {
            String result = restTemplate.exchange(uri, method, new HttpEntity<>(body, httpHeaders), String.class).getBody();
            // Only whether a non-blank body came back is logged, not the body itself.
            log.info("{} {} {} URL:{} answered:{}", jkgjz, requestBh, method, uri, StringUtils.isNotBlank(result));
            if (StringUtils.isBlank(result)) {
                return null;
            }
            if (type == String.class) {
                // The unchecked cast holds because type is String.class here, which makes T
                // String.
                return (T) result;
            }
            JavaType javaType = MAPPER.getTypeFactory().constructType(type);
            return MAPPER.readValue(result, javaType);
        } catch (Exception e) {
            log.error("{} {} {} URL:{} 异常：{}", jkgjz, requestBh, method, uri, e.getMessage());
            // Every failure, parse errors included, ends as null, so callers cannot tell a failed
            // call from an empty reply.
            return null;
        }
    }
}
