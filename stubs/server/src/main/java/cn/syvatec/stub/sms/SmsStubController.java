package cn.syvatec.stub.sms;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN for the SMS gateway (currency.sendSms.url), not the real gateway: a plain stand-in.
 * POST /sms/send takes {csdm, contentTemplateId, content, contentFields, phones:"p1,p2"} and keeps
 * one message per phone. Answer {code, msg, count}: code 0 when sent; 1 without phones; 2 without
 * content or template; 3 without csdm. GET /sms/sent?phone= reads back what was kept for a phone.
 */
@RestController
@RequestMapping("/sms")
public class SmsStubController {

    private final List<JSONObject> sent = new CopyOnWriteArrayList<>();

    @PostMapping("/send")
    public JSONObject send(@RequestBody JSONObject request) {
        String phones = request.getString("phones");
        if (!StringUtils.hasText(phones)) {
            return answer(1, "phones为空", 0);
        }
        if (!StringUtils.hasText(request.getString("content")) && !StringUtils.hasText(request.getString("contentTemplateId"))) {
            return answer(2, "短信内容为空", 0);
        }
        if (!StringUtils.hasText(request.getString("csdm"))) {
            return answer(3, "厂商代码为空", 0);
        }
        String[] list = phones.split(",");
        for (String phone : list) {
            JSONObject message = new JSONObject(true);
            message.putAll(request);
            message.put("phones", phone.trim());
            sent.add(message);
        }
        return answer(0, "发送成功", list.length);
    }

    @GetMapping("/sent")
    public JSONArray sent(@RequestParam String phone) {
        JSONArray messages = new JSONArray();
        sent.stream().filter(m -> phone.equals(m.getString("phones"))).forEach(messages::add);
        return messages;
    }

    private static JSONObject answer(int code, String msg, int count) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg).fluentPut("count", count);
    }
}
