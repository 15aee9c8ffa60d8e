package cn.syvatec.ai.core.service.auth.domain.model.login;

import cn.syvatec.ai.core.enums.LoginAppEnum;

import lombok.Data;

/**
 * @description: 应用登录请求参数
 **/
@Data
public class AppLoginBaseDto {
    /**
     * 登录应用类型
     */
    private LoginAppEnum loginAppType;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 登录名
     */
    private String userName;
    /**
     * 真实姓名
     */
    private String realName;
    /**
     * 联系电话
     */
    private String lxdh;
    /**
     * 证件号
     */
    private String userZjh;
    /**
     * 票据
     */
    private String ticket;
}
