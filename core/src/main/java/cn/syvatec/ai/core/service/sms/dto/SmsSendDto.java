package cn.syvatec.ai.core.service.sms.dto;

import lombok.Data;

import java.util.HashMap;

/**
 * @description: 短信
 */
@Data
public class SmsSendDto {

    /**
     * 厂商代码
     */
    private String csdm;

    /**
     * 短信部分或全文模板id
     */
    private String contentTemplateId;

    /**
     * 短信正文/模板描述，短信完整正文前半部或模板描述信息
     */
    private String content;

    /**
     * 全文模板参数扩展，对应模板中参数名及参数值
     */
    private HashMap contentFields;

    /**
     * 电话号码 ,分隔
     */
    private String phones;
}
