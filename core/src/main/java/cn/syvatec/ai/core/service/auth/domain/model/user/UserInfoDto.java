/*
 * Carries user details as a returned result item, and Lombok generates its accessors, equality and
 * string form. Name, ID-number and phone values each have a companion *Tm field. That field names
 * its source through targetFieldName and picks a masking type. The ID number and phone are also
 * marked for SM4 encryption.
 */
package cn.syvatec.ai.core.service.auth.domain.model.user;

import cn.syvatec.ai.core.annotation.desensitization.ItemDesensitize;
import cn.syvatec.ai.core.annotation.desensitization.ObjDesensitize;
import cn.syvatec.ai.core.annotation.encrypt.ItemEncrypt;
import cn.syvatec.ai.core.annotation.encrypt.ObjEncrypt;
import cn.syvatec.ai.core.base.ReturnResultItem;
import cn.syvatec.ai.core.enums.EncryptTypeEnum;
import cn.syvatec.ai.core.enums.SensitiveTypeEnum;
import lombok.Data;

import java.util.List;

/**
 * 功能：用户信息
 */
@Data
@ObjDesensitize
@ObjEncrypt
public class UserInfoDto implements ReturnResultItem {


    private String loginName;

    /**
     * Masked companion of loginName, using the Chinese-name rule.
     */
    @ItemDesensitize(targetFieldName = "loginName", type = SensitiveTypeEnum.CHINESE_NAME)
    private String loginNameTm;
    /**
     * 用户名
     */
    private String userName;
    /**
     * Masked companion of userName, again using the Chinese-name rule.
     */
    @ItemDesensitize(targetFieldName = "userName", type = SensitiveTypeEnum.CHINESE_NAME)
    private String userNameTm;
    /**
     * 证件号
     */
    @ItemEncrypt(encryptType = EncryptTypeEnum.SM4)
    private String userZjh;
    /**
     * Masked copy of userZjh with the ID-card rule.
     */
    @ItemDesensitize(targetFieldName = "userZjh", type = SensitiveTypeEnum.ID_CARD)
    private String userZjhTm;
    /**
     * 证件类型
     */
    private String userZjzl;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 联系电话
     */
    @ItemEncrypt(encryptType = EncryptTypeEnum.SM4)
    private String lxdh;

    /**
     * Masked companion of lxdh, using the mobile-phone rule, while lxdh itself is marked for SM4
     * encryption.
     */
    @ItemDesensitize(targetFieldName = "lxdh", type = SensitiveTypeEnum.MOBILE_PHONE)
    private String lxdhTm;


    /**
     * 角色信息
     */
    private List<UserInfoRoleDto> roleList;

    private String qydm;

    private String bmmc;

    private String bmid;

    /**
     * Names itself as the target field and uses type NONE rather than a masking type.
     */
    @ItemDesensitize(targetFieldName = "dsfyhInfo", type = SensitiveTypeEnum.NONE)
    private String dsfyhInfo;


}
