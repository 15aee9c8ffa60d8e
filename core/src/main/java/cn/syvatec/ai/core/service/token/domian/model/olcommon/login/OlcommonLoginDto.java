package cn.syvatec.ai.core.service.token.domian.model.olcommon.login;

import lombok.Data;

/**
 * @description: olcommon登录返回信息
 **/
@Data
public class OlcommonLoginDto {
    /**
     * 访问令牌
     */
    private String accessToken;
    /**
     * 有效期(秒)
     */
    private long expiresIn;
}
