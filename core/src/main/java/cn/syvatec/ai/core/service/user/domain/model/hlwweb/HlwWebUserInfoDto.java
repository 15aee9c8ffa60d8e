package cn.syvatec.ai.core.service.user.domain.model.hlwweb;

import lombok.Data;

/**
 * @description: hlwweb用户信息
 **/
@Data
public class HlwWebUserInfoDto {
    /**
     * 用户id
     */
    private String userGuid;
    /**
     * 登录名
     */
    private String userName;
    /**
     * 真实姓名
     */
    private String realName;
    /**
     * 证件号
     */
    private String userZjid;
    /**
     * 联系电话
     */
    private String lxDh;
    /**
     * 角色id
     */
    private String roleId;
    /**
     * 角色名称
     */
    private String roleName;
}
