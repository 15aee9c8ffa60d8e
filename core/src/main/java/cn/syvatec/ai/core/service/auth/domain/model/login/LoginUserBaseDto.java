package cn.syvatec.ai.core.service.auth.domain.model.login;

import lombok.Data;

/**
 * @description: 登录请求参数
 **/
@Data
public class LoginUserBaseDto {
    /**
     * 联系电话
     */
    private String lxdh;
    /**
     * 密码(与lxdh或userName配对)
     */
    private String password;
    /**
     * 用户名
     */
    private String yhm;
    /**
     * 密码(与yhm配对)
     */
    private String mm;
    /**
     * 验证码
     */
    private String yzm;
    /**
     * 登录名
     */
    private String userName;
    /**
     * 客户端id
     */
    private String clientId;
}
