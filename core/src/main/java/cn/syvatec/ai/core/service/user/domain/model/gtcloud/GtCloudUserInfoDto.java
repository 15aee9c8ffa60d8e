package cn.syvatec.ai.core.service.user.domain.model.gtcloud;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * @description: 国土云用户信息
 **/
@Data
public class GtCloudUserInfoDto {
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
    /**
     * 错误信息
     */
    private String error;

    /**
     * Success means the answer carries no error.
     */
    public boolean isSuccess() {
        // A null, empty or whitespace-only error counts as success.
        return StringUtils.isBlank(error);
    }
}
