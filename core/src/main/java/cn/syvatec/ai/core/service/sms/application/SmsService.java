package cn.syvatec.ai.core.service.sms.application;

import cn.syvatec.ai.core.service.sms.dto.SmsResultDto;
import cn.syvatec.ai.core.service.sms.dto.SmsSendDto;

/**
 * @description: 短信
 */
public interface SmsService {

    /**
     * 发送短信
     *
     * @param smsSendDTO smsSendDTO
     * @return
     */
    SmsResultDto sendSms(SmsSendDto smsSendDTO);
}
