package cn.syvatec.ai.core.service.user.domain.model.olcommon;

import lombok.Data;

/**
 * @description: olcommon按token查询用户信息的请求参数
 **/
@Data
public class OlcommonUserInfoBO {
    /**
     * 用户访问令牌
     */
    private String accessToken;
}
