/*
 * Holds the body of a certificate request: the item code and name, a business number and the
 * subject's ID number, plus a nested operator. fastjson writes the annotated fields under
 * snake_case keys.
 */
package cn.syvatec.ai.core.service.sfzdzzz.domain.model.bo.jszwfw;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

@Data
public class JszwfwDzzzxxRequestBO {

    @JSONField(name = "service_item_code")
    private String serviceItemCode; //事项代码
    @JSONField(name = "service_item_name")
    private String serviceItemName; //事项名称
    @JSONField(name = "biz_num")
    private String bizNum;
    @JSONField(name = "identity_number")
    private String identityNumber; //证照主体证件号码
    private JszwfwDzzzxxOperatorRequestBO operator; //证照办理人信息
}
