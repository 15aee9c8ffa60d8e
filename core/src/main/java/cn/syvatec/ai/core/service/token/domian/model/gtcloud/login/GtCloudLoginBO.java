/*
 * Plain Lombok data holder for the four credentials a gtcloud login call needs.
 */
package cn.syvatec.ai.core.service.token.domian.model.gtcloud.login;

import lombok.Data;

/**
 * @description: 国土云登录参数, 来自接入参数jrcs
 **/
@Data
public class GtCloudLoginBO {

    private String username;

    private String password;

    private String clientId;

    private String clientSecret;
}
