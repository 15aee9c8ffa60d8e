package cn.syvatec.stub.supermap;

import com.alibaba.fastjson.JSONObject;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the SuperMap basic platform account API (not rebuilt: a plain stand-in of its sign-in service).
 * A small user list; /account/login issues a platform token, /account/user/current (the UserApiFeign call)
 * answers {"code","message","data":user} for "Bearer <token>", data null for an unknown token.
 */
@RestController
@RequestMapping("/supermap/account")
public class SupermapStubController {

    private static final Map<String, JSONObject> USERS = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    static {
        USERS.put("smuser", new JSONObject(true).fluentPut("id", "sm-0001").fluentPut("username", "smuser").fluentPut("realName", "周八")
                .fluentPut("idCard", "320902199107078901").fluentPut("phone", "13600000001").fluentPut("password", "sm123456"));
    }

    @PostMapping("/login")
    public JSONObject login(@RequestBody JSONObject request) {
        JSONObject user = USERS.get(String.valueOf(request.getString("username")));
        if (user == null || !user.getString("password").equals(request.getString("password"))) {
            return answer(401, "用户名或密码错误", null);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.getString("username"));
        return answer(200, "success", new JSONObject().fluentPut("token", token));
    }

    @GetMapping("/user/current")
    public JSONObject currentUser(@RequestHeader(value = "Authorization", required = false) String authorization) {
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
        String username = token == null ? null : tokens.get(token);
        if (username == null) {
            return answer(401, "未登录或token已失效", null);
        }
        JSONObject view = new JSONObject(true);
        view.putAll(USERS.get(username));
        view.remove("password");
        return answer(200, "success", view);
    }

    private static JSONObject answer(int code, String message, Object data) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("message", message).fluentPut("data", data);
    }
}
