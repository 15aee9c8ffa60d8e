package cn.syvatec.ai.qa.api.model;

import lombok.Data;

/**
 * @description: 问答服务统一返回结果 {code, msg, data}，code 为 "0000" 表示成功
 **/
@Data
public class ApiReturnResult<T> {

    private String code;
    private String msg;
    private T data;
}
