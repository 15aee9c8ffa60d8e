/*
 * Exercises the configuration-item, dictionary and SMS services in one run, printing each result.
 * A single PzxQuery is changed step by step, so each call sees the fields left by the calls before
 * it: first one item, then the same item with pzxzt "0", then a list by type, and then the error
 * for a lookup without pzxdm. A single SmsSendDto is sent once with two phone numbers and once
 * with none.
 */
package cn.syvatec.example;

import cn.syvatec.ai.core.exception.BizException;
import cn.syvatec.ai.core.service.setting.application.AiXtPzxService;
import cn.syvatec.ai.core.service.setting.application.AiXtZdService;
import cn.syvatec.ai.core.service.setting.query.AiXtZdQuery;
import cn.syvatec.ai.core.service.setting.query.PzxQuery;
import cn.syvatec.ai.core.service.sms.application.SmsService;
import cn.syvatec.ai.core.service.sms.dto.SmsSendDto;
import com.alibaba.fastjson.JSON;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * Configuration items, dictionaries and an SMS, as a caller of the service beans.
 */
@Component
@Order(60)
public class SettingsExample implements CommandLineRunner {

    @Autowired
    private AiXtPzxService pzxService;
    @Autowired
    private AiXtZdService zdService;
    @Autowired
    private SmsService smsService;

    @Override
    public void run(String... args) {
        // The reset runs before every read, so the lookups below work on the state it leaves.
        pzxService.resetAllPzx();
        PzxQuery query = new PzxQuery();
        query.setYydm("stubsettings");
        query.setPzxlxdm("sms");
        query.setPzxdm("template");
        System.out.println("[settings] getPzx sms/template: " + pzxService.getPzx(query).getPzxnr());
        query.setPzxzt("0");
        // Printed whole rather than through getPzxnr, so an empty answer prints as null instead of
        // throwing.
        System.out.println("[settings] getPzx sms/template with pzxzt 0: " + pzxService.getPzx(query));
        // yydm and pzxlxdm stay set, so listPzx lists the sms items of stubsettings.
        query.setPzxdm(null);
        query.setPzxzt(null);
        System.out.println("[settings] listPzx sms: " + JSON.toJSONString(pzxService.listPzx(query)));
        try {
            // The same query without pzxdm, given to getPzx; the BizException's code is read
            // through getIError.
            pzxService.getPzx(query);
        } catch (BizException e) {
            System.out.println("[settings] getPzx without pzxdm: " + e.getIError().getCode() + " " + e.getMessage());
        }

        AiXtZdQuery zd = new AiXtZdQuery();
        zd.setZdlxList(Arrays.asList("STUB_SMS_CSDM", "STUB_QA_AITYPE"));
        System.out.println("[settings] queryXtZdList: " + JSON.toJSONString(zdService.queryXtZdList(zd)));
        // Looks up a single entry with the first argument null and the code SMS_ALIYUN.
        System.out.println("[settings] queryXtZd SMS_ALIYUN: " + zdService.queryXtZd(new AiXtZdQuery(null, "SMS_ALIYUN")).getMc());

        SmsSendDto sms = new SmsSendDto();
        sms.setContentTemplateId("template");
        sms.setContent("您的验证码为{code}，5分钟内有效");
        // Copied into a HashMap because singletonMap is immutable.
        sms.setContentFields(new HashMap<>(Collections.singletonMap("code", "123456")));
        // Two numbers, separated by a comma.
        sms.setPhones("13900000001,13900000002");
        // csdm is read from the request after sending, so the print shows what sendSms left in it.
        System.out.println("[settings] sendSms: " + JSON.toJSONString(smsService.sendSms(sms)) + ", csdm " + sms.getCsdm());
        sms.setPhones(null);
        // The same request with phones cleared shows the answer for a send with no numbers.
        System.out.println("[settings] sendSms without phones: " + JSON.toJSONString(smsService.sendSms(sms)));
    }
}
