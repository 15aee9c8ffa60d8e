/*
 * Carries a single user identifier string, with accessors generated by Lombok's @Data.
 */
package cn.syvatec.ai.core.service.user.domain.model.hlwweb.user;

import lombok.Data;

@Data
public class HlwWebUserInfoByUseridBO {

    /**
     * 用户登录id
     */
    private String userGuid;

}
