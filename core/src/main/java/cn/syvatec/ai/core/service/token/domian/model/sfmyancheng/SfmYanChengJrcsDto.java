/*
 * Groups app credentials, the target service URL, the serving organization's domain and code, and
 * a person's name and identity number into one Lombok data holder; nothing here checks or defaults
 * any field.
 */
package cn.syvatec.ai.core.service.token.domian.model.sfmyancheng;

import lombok.Data;

@Data
public class SfmYanChengJrcsDto {
    /**
     * appKey
     */
    private String appKey;
    /**
     * appId
     */
    private String appId;
    /**
     * 调用服务url
     */
    private String invokingServiceUrl;
    /**
     * 服务机构 域名
     */
    private String serviceOrg;
    /**
     * 服务机构代码
     */
    private String serviceOrgCode;

    /**
     * 姓名
     */
    private String name;
    /**
     * 身份证号
     */
    private String identityNum;
}
