package cn.syvatec.stub.qly;

import com.alibaba.fastjson.JSONObject;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in of the 签里眼 (qly) token service (not rebuilt: a plain stand-in). Clients post their appKey and
 * appSecret as a form; the answer is {"code":"0","data":{"token"}} or an error code with data null.
 */
@RestController
@RequestMapping("/qly")
public class QlyStubController {

    private static final Map<String, String> CLIENTS = Map.of("qly-app", "qly-secret");

    @PostMapping("/token")
    public JSONObject token(@RequestParam(required = false) String appKey, @RequestParam(required = false) String appSecret) {
        if (appKey == null || appSecret == null || !appSecret.equals(CLIENTS.get(appKey))) {
            return new JSONObject(true).fluentPut("code", "401").fluentPut("msg", "appKey或appSecret错误").fluentPut("data", null);
        }
        String token = UUID.randomUUID().toString();
        return new JSONObject(true).fluentPut("code", "0").fluentPut("msg", "success").fluentPut("data", new JSONObject().fluentPut("token", token));
    }
}
