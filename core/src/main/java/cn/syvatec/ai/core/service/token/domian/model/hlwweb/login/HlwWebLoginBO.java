/*
 * Carries a login name and password as two plain strings with Lombok accessors.
 */
package cn.syvatec.ai.core.service.token.domian.model.hlwweb.login;

import lombok.Data;

@Data
public class HlwWebLoginBO {

    /**
     * 登录名
     */
    private String loginName;

    /**
     * 登录密码
     */
    private String loginPwd;
}
