/*
 * Request body for fetching a user by token, sending the key and secret alongside the token.
 */
package cn.syvatec.ai.core.service.app.domain.bo.spb;

import lombok.Data;

/**
 * @description: 苏服办 根据token获取用户信息 请求参数
 **/
@Data
public class UserByTokenBO {

    private String key;
    private String secret;
    private String token;

}
