package cn.syvatec.ai.core.service.token.domian.model.dbdj2;

import lombok.Data;
import org.springframework.beans.BeanUtils;

/**
 * @description: 东北登记2.0请求体 {"head":{"accessToken"},"data":{...}}
 **/
@Data
public class DbDj2BaseRequestBo<T> {

    private Head head = new Head();

    private T data;

    /**
     * data is created up front so callers can fill it through getData().
     */
    public DbDj2BaseRequestBo(Class<T> dataClass) {
        // dataClass must be a concrete class with a no-argument constructor, or instantiateClass
        // throws BeanInstantiationException.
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
