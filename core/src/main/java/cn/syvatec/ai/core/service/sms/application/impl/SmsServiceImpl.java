/*
 * Sends an SMS by posting the request as JSON to an address looked up under the key
 * "currency.sendSms.url", and fills in a configured vendor code (csdm) first when the caller left
 * it blank. A non-blank reply is parsed into the result. A blank reply, or a missing lookup or
 * address, instead yields a result carrying only a numeric error code.
 */
package cn.syvatec.ai.core.service.sms.application.impl;

import cn.syvatec.ai.core.constant.ComponentConstants;
import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.service.sms.application.SmsService;
import cn.syvatec.ai.core.service.sms.dto.SmsResultDto;
import cn.syvatec.ai.core.service.sms.dto.SmsSendDto;
import cn.syvatec.ai.core.service.token.application.AiXtJkglModelService;
import cn.syvatec.ai.core.service.token.domian.model.JkglModel;
import cn.syvatec.ai.core.utils.http.HttpUtil;

import com.alibaba.fastjson.JSON;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * @description: 短信
 */
@Service
public class SmsServiceImpl implements SmsService {

    private static final Logger log = LoggerFactory.getLogger(SmsServiceImpl.class);

    @Autowired
    private AiXtJkglModelService aiXtJkglModelService;

    @Value("${sms.csdm:}")
    private String csdm;

    @Autowired
    private ComponentConstants componentConstants;

    @Override
    public SmsResultDto sendSms(SmsSendDto smsSendDTO) {
        // The configured csdm ("sms.csdm", empty by default) only replaces a blank caller value,
        // and it is written into the caller's own DTO, so the caller sees the change after the
        // call.
        if (StringUtils.isBlank(smsSendDTO.getCsdm()) && StringUtils.isNotBlank(csdm)) {
            smsSendDTO.setCsdm(csdm);
        }
        log.info("sendSms.request:{}", JSON.toJSONString(smsSendDTO));
        String code = "";
        JkglModel jkglModel = aiXtJkglModelService.queryJkglModel("currency.sendSms.url");
        if (Objects.nonNull(jkglModel) && StringUtils.isNotBlank(jkglModel.getJkdz())) {
            // The two null arguments are passed straight to HttpUtil.post. Only a non-blank body
            // counts as success here; its JSON is returned as parsed, without checking its own
            // code.
            String result = HttpUtil.post(jkglModel.getJkdz(), JSON.toJSONString(smsSendDTO), null, null);
            if (StringUtils.isNotBlank(result)) {
                return JSON.parseObject(result, SmsResultDto.class);
            }
            code = ErrorEnum.JKDYSB.getCode();
        } else {
            code = ErrorEnum.PZX_NOT_EXISTS.getCode();
        }
        SmsResultDto resultDto = new SmsResultDto();
        // The enum codes are strings, so they must be numeric, or Integer.parseInt throws
        // NumberFormatException instead of returning a result.
        resultDto.setCode(Integer.parseInt(code));
        return resultDto;
    }
}
