/*
 * Input parameters for an interface call, as a Lombok @Data bean with generated getters and
 * setters. Through @JSONField, fastjson maps most fields to JSON keys in PascalCase
 * (CertificateNumber) or snake_case (identity_num), while name and sid have no annotation and keep
 * their field names as keys.
 */
package cn.syvatec.ai.core.service.sfzdzzz.domain.model.bo.sfmyancheng;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

/**
 * @类名: SfmYanChengRequestBO
 * @描述: 接口入参
 */
@Data
public class SfmYanChengRequestBO {
    /**
     * 证件号码
     */
    @JSONField(name = "CertificateNumber")
    private String certificateNumber;
    /**
     * 持证人编码
     */
    @JSONField(name = "CertificateHolderCode")
    private String certificateHolderCode;
    /**
     * 服务项目编码
     */
    @JSONField(name = "ServiceItemCode")
    private String serviceItemCode;
    /**
     * 服务项目名称
     */
    @JSONField(name = "ServiceItemName")
    private String serviceItemName;
    /**
     * 持证人
     */
    private String name;
    /**
     * 持证人 身份证号
     */
    @JSONField(name = "identity_num")
    private String identityNum;
    /**
     * 机构名称
     */
    @JSONField(name = "service_org")
    private String serviceOrg;
    /**
     * 机构代码
     */
    @JSONField(name = "service_org_code")
    private String serviceOrgCode;
    /**
     * 用途
     */
    @JSONField(name = "UseFor")
    private String useFor;
    /**
     * 原请求接口业务唯一标识
     */
    private String sid;

    /**
     * File type, written and read by fastjson under the JSON key FileType.
     */
    @JSONField(name = "FileType")
    private String fileType;

}
