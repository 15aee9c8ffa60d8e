package cn.syvatec.ai.core.service.auth.domain.model.user.scpV4;

import lombok.Data;

/**
 * @description: SuperMap基础平台当前用户
 **/
@Data
public class UserDTO {
    /**
     * 用户id
     */
    private String id;
    /**
     * 登录名
     */
    private String username;
    /**
     * 真实姓名
     */
    private String realName;
    /**
     * 证件号
     */
    private String idCard;
    /**
     * 联系电话
     */
    private String phone;
}
