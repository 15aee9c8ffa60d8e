package cn.syvatec.stub.hlwcurrency;

import com.alibaba.fastjson.JSONObject;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in of the hlwcurrency (互联网通用) token service (not rebuilt: a plain stand-in). Clients post
 * {"clientId","clientSecret"} as JSON; the answer is {"code":"0000","data":{"access_token","expires_in"}}
 * or an error code with data null.
 */
@RestController
@RequestMapping("/hlwcurrency")
public class HlwcurrencyStubController {

    private static final Map<String, String> CLIENTS = Map.of("hlwc-client", "hlwc-secret");

    @PostMapping("/token")
    public JSONObject token(@RequestBody JSONObject request) {
        String clientId = request.getString("clientId");
        if (clientId == null || !String.valueOf(request.getString("clientSecret")).equals(CLIENTS.get(clientId))) {
            return new JSONObject(true).fluentPut("code", "401").fluentPut("msg", "客户端认证失败").fluentPut("data", null);
        }
        String token = UUID.randomUUID().toString();
        return new JSONObject(true).fluentPut("code", "0000").fluentPut("msg", "success")
                .fluentPut("data", new JSONObject(true).fluentPut("access_token", token).fluentPut("expires_in", 7200));
    }
}
