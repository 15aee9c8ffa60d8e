/*
 * Request body for exchanging a ticket for a token, holding key, secret and ticket.
 */
package cn.syvatec.ai.core.service.app.domain.bo.spb;

import lombok.Data;

/**
 * @description: 苏服办 通过ticket获取token 请求参数
 **/
@Data
public class TokenByTickectBO {

    private String key;
    private String secret;
    private String ticket;

}
