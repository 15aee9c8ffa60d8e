package cn.syvatec.stub.gtdyyhqx;

import com.alibaba.fastjson.JSONObject;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the gtdyyhqx real-estate exchange OAuth2 server (not rebuilt: a plain stand-in of its token
 * service). One client and one user; /oauth/token (password grant, query parameters) issues
 * {"access_token","expires_in"}, /oauth/check_token answers {"exp",...} for a live token, {"error"} otherwise.
 */
@RestController
@RequestMapping("/gtdyyhqx/oauth")
public class GtdyyhqxStubController {

    private static final long EXPIRES_IN = 3600;
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();

    @PostMapping("/token")
    public JSONObject token(@RequestParam(value = "grant_type", required = false) String grantType,
                            @RequestParam(value = "client_id", required = false) String clientId,
                            @RequestParam(value = "client_secret", required = false) String clientSecret,
                            @RequestParam(required = false) String username, @RequestParam(required = false) String password) {
        if (!"exchange-client".equals(clientId) || !"exchange-secret".equals(clientSecret)) {
            return new JSONObject().fluentPut("error", "invalid_client");
        }
        if (!"password".equals(grantType) || !"exchange".equals(username) || !"ex&12+34".equals(password)) {
            return new JSONObject().fluentPut("error", "invalid_grant");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, System.currentTimeMillis() / 1000 + EXPIRES_IN);
        return new JSONObject(true).fluentPut("access_token", token).fluentPut("token_type", "bearer").fluentPut("expires_in", EXPIRES_IN);
    }

    @GetMapping("/check_token")
    public JSONObject checkToken(@RequestParam(required = false) String token) {
        Long exp = token == null ? null : tokens.get(token);
        if (exp == null || exp < System.currentTimeMillis() / 1000) {
            return new JSONObject().fluentPut("error", "invalid_token");
        }
        return new JSONObject(true).fluentPut("exp", exp).fluentPut("user_name", "exchange").fluentPut("client_id", "exchange-client");
    }
}
