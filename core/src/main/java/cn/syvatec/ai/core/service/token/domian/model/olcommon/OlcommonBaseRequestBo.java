package cn.syvatec.ai.core.service.token.domian.model.olcommon;

import lombok.Data;
import org.springframework.beans.BeanUtils;

/**
 * @description: olcommon请求体 {"head":{"accessToken"},"data":{...}}
 **/
@Data
public class OlcommonBaseRequestBo<T> {

    /**
     * head is never null at construction, so callers can set head.accessToken without creating a
     * Head first.
     */
    private Head head = new Head();

    private T data;

    /**
     * data is created up front so callers can fill it through getData().
     */
    public OlcommonBaseRequestBo(Class<T> dataClass) {
        this.data = BeanUtils.instantiateClass(dataClass);
    }

    @Data
    public static class Head {
        /**
         * 访问令牌
         */
        private String accessToken;
    }
}
