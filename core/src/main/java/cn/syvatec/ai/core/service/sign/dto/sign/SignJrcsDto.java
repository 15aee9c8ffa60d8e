package cn.syvatec.ai.core.service.sign.dto.sign;

import lombok.Data;

/**
 * @Description 第三方接入参数对象
 */
@Data
public class SignJrcsDto {
    /**
     * 业务场景标识
     */
    private String businessScene;
    /**
     * 发起认证证件号
     */
    private String fqrzjh;
    /**
     * 业务场景中需要的实名方式
     */
    private String yyrzfs;
    /**
     * 自然人是否需要应用认证
     */
    private String sfyyrz;
    /**
     * 各个签署内容的顺位
     */
    private String signfieldOrder;
    /**
     * 签署类型
     */
    private String qslx;
    /**
     * 企业签署场景编号
     */
    private String csdm;
    /**
     * 个人个体工商户签署场景编号
     */
    private String csdmGr;
    /**
     * 企业个体工商户签署场景编号
     */
    private String csdmQy;
}
