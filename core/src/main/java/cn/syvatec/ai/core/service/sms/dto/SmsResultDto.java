package cn.syvatec.ai.core.service.sms.dto;

import lombok.Data;

/**
 * @description: 短信发送结果
 */
@Data
public class SmsResultDto {
    /**
     * 结果代码
     */
    private Integer code;
}
