/*
 * Holds the operator details sent with a certificate request. The JSONField annotations give
 * fastjson snake_case keys for the multi-word fields, while single-word fields keep their own
 * names.
 */
package cn.syvatec.ai.core.service.sfzdzzz.domain.model.bo.jszwfw;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

@Data
public class JszwfwDzzzxxOperatorRequestBO {

    private String account;
    private String name;
    @JSONField(name = "identity_num")
    private String identityNum;
    private String role;
    @JSONField(name = "service_org")
    private String serviceOrg;
    @JSONField(name = "service_org_code")
    private String serviceOrgCode;
    private String division;
    @JSONField(name = "division_code")
    private String divisionCode;
}
