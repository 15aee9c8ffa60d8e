package cn.syvatec.ai.core.enums;

/**
 * 敏感信息类型
 *
 *
 */
public enum SensitiveTypeEnum {
    /**
     * 中文名
     */
    CHINESE_NAME,
    /**
     * 身份证号
     */
    ID_CARD,
    /**
     * 座机号
     */
    FIXED_PHONE,
    /**
     * 手机号
     */
    MOBILE_PHONE,
    /**
     * 地址
     */
    ADDRESS,
    /**
     * 电子邮件
     */
    EMAIL,
    /**
     * 银行卡
     */
    BANK_CARD,
    /**
     * 公司银行帐号
     */
    COMPANY_BANK_CARD,
    /**
     * 密码
     */
    PASSWORD,
    /**
     * 无类型
     */
    NONE
}
