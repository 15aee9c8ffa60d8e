package cn.syvatec.stub.gtcloud;

import com.alibaba.fastjson.JSONObject;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the gtcloud (国土云) OAuth-style sign-in (not rebuilt: a plain stand-in). A small user and
 * client list; /token takes username, password, clientId and clientSecret as query parameters and answers
 * {"accessToken"} or {"error"}; user lookups answer the user or {"error"}.
 */
@RestController
@RequestMapping("/gtcloud")
public class GtcloudStubController {

    private static final Map<String, String> CLIENTS = Map.of("ai-client", "ai-secret");
    private static final Map<String, JSONObject> USERS = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    static {
        addUser("gc-0001", "gtuser1", "孙七", "320902199305056789", "13700000001", "gc123456");
        addUser("gc-0009", "gtservice", "国土云服务账号", "320902198006067890", "13700000009", "gcsvc999");
    }

    private static void addUser(String id, String username, String realName, String idCard, String phone, String password) {
        USERS.put(username, new JSONObject(true).fluentPut("id", id).fluentPut("username", username).fluentPut("realName", realName)
                .fluentPut("idCard", idCard).fluentPut("phone", phone).fluentPut("password", password));
    }

    @PostMapping("/token")
    public JSONObject token(@RequestParam(required = false) String username, @RequestParam(required = false) String password,
                            @RequestParam(required = false) String clientId, @RequestParam(required = false) String clientSecret) {
        if (clientId == null || clientSecret == null || !clientSecret.equals(CLIENTS.get(clientId))) {
            return new JSONObject().fluentPut("error", "invalid_client");
        }
        JSONObject user = username == null ? null : USERS.get(username);
        if (user == null || !user.getString("password").equals(password)) {
            return new JSONObject().fluentPut("error", "invalid_grant");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, username);
        return new JSONObject().fluentPut("accessToken", token);
    }

    @GetMapping("/userinfo")
    public JSONObject userInfo(@RequestParam(value = "access_token", required = false) String token) {
        String username = token == null ? null : tokens.get(token);
        return username == null ? new JSONObject().fluentPut("error", "invalid_token") : publicView(USERS.get(username));
    }

    @PostMapping("/user/{id}")
    public JSONObject userById(@PathVariable String id, @RequestHeader(value = "token", required = false) String token) {
        if (token == null || !tokens.containsKey(token)) {
            return new JSONObject().fluentPut("error", "invalid_token");
        }
        return USERS.values().stream().filter(u -> u.getString("id").equals(id)).findFirst().map(GtcloudStubController::publicView)
                .orElseGet(() -> new JSONObject().fluentPut("error", "user_not_found"));
    }

    @PostMapping("/logout")
    public JSONObject logout(@RequestHeader(value = "token", required = false) String token) {
        return token != null && tokens.remove(token) != null ? new JSONObject() : new JSONObject().fluentPut("error", "invalid_token");
    }

    private static JSONObject publicView(JSONObject user) {
        JSONObject view = new JSONObject(true);
        view.putAll(user);
        view.remove("password");
        return view;
    }
}
