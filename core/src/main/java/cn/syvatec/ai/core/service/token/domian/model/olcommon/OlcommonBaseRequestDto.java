/*
 * Generic wrapper that nests a request payload under one data field.
 */
package cn.syvatec.ai.core.service.token.domian.model.olcommon;

import lombok.Data;

/**
 * @description: 对外接口请求体 {"data":{...}}
 **/
@Data
public class OlcommonBaseRequestDto<T> {

    private T data;
}
