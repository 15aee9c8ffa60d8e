package cn.syvatec.ai.core.base;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @description: 对外接口请求 {head, data}; head 可带 access_token
 **/
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RequestEntity<T> {

    /**
     * The head is typed Object; AuthAop reads an access token from it only when it is a Map.
     */
    private Object head;
    private T data;
}
