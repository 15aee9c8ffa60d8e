package cn.syvatec.stub.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * STAND-IN for the remote rule service (rules-api's ZnshFeignClient), not the real service.
 * fqsh/fqshasyn take {head, data: BdcShywDto} and record one audit result per ywid: shjg "1" (passed)
 * when ywbs, ywmc and qydm are all given, otherwise "0" with the missing fields in shyj. fqsh answers
 * the result at once, fqshasyn only {ywid, ywshrzid}; shjg answers the recorded result.
 * Answers are {head: {code, msg}, data} (code "0000" = success).
 */
@RestController
@RequestMapping("/rule-service/api/feign/v1/znsh")
public class ZnshStubController {

    private final Map<String, Map<String, Object>> audits = new ConcurrentHashMap<>();

    @PostMapping("/fqsh")
    public Map<String, Object> fqsh(@RequestBody Map<String, Object> body) {
        Map<String, Object> audit = audit(body);
        return audit == null ? result("3003", "入参为空", null) : result("0000", "success", audit);
    }

    @PostMapping("/fqshasyn")
    public Map<String, Object> fqshasyn(@RequestBody Map<String, Object> body) {
        Map<String, Object> audit = audit(body);
        if (audit == null) {
            return result("3003", "入参为空", null);
        }
        Map<String, Object> accepted = new LinkedHashMap<>();
        accepted.put("ywid", audit.get("ywid"));
        accepted.put("ywshrzid", audit.get("ywshrzid"));
        return result("0000", "success", accepted);
    }

    @PostMapping("/shjg")
    public Map<String, Object> shjg(@RequestBody Map<String, Object> body) {
        Map<String, Object> audit = audits.get(String.valueOf(data(body).get("ywid")));
        return audit == null ? result("3022", "未找到对应数据", null) : result("0000", "success", audit);
    }

    /**
     * 按业务信息审核并按 ywid 记下结果；无 ywid 时返回 null
     */
    private Map<String, Object> audit(Map<String, Object> body) {
        Map<String, Object> data = data(body);
        if (!StringUtils.hasText((String) data.get("ywid"))) {
            return null;
        }
        List<String> missing = new ArrayList<>();
        for (String field : Arrays.asList("ywbs", "ywmc", "qydm")) {
            if (!StringUtils.hasText((String) data.get(field))) {
                missing.add(field);
            }
        }
        Map<String, Object> audit = new LinkedHashMap<>();
        audit.put("ywshrzid", StringUtils.hasText((String) data.get("ywshrzid")) ? data.get("ywshrzid") : UUID.randomUUID().toString());
        audit.put("ywid", data.get("ywid"));
        audit.put("shyj", missing.isEmpty() ? "审核通过" : "审核不通过，缺少：" + String.join(",", missing));
        audit.put("shjg", missing.isEmpty() ? "1" : "0");
        audits.put((String) data.get("ywid"), audit);
        return audit;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(Map<String, Object> body) {
        Object data = body.get("data");
        return data instanceof Map ? (Map<String, Object>) data : new LinkedHashMap<>();
    }

    private static Map<String, Object> result(String code, String msg, Object data) {
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("code", code);
        head.put("msg", msg);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("head", head);
        result.put("data", data);
        return result;
    }
}
