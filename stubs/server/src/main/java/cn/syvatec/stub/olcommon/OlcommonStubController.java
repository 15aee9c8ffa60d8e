package cn.syvatec.stub.olcommon;

import com.alibaba.fastjson.JSONObject;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the olcommon user platform (not rebuilt: a sign-in service). A small user list,
 * tokens issued at login and looked up afterwards. Envelope {"head":{"code","statusCode","msg"},"data"};
 * head.code 0000 is success. Passwords travel as the platform's encodeValue (MD5 hex of the plain
 * password), which /encrypt hands out.
 */
@RestController
@RequestMapping("/olcommon")
public class OlcommonStubController {

    private static final Map<String, JSONObject> USERS = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    static {
        addUser("u-0001", "zhangsan", "张三", "320902199001011234", "13800000001", "123456");
        addUser("u-0002", "lisi", "李四", "320902198502023456", "13800000002", "654321");
    }

    private static void addUser(String guid, String userName, String realName, String zjid, String lxDh, String password) {
        JSONObject user = new JSONObject(true);
        user.put("userGuid", guid);
        user.put("userName", userName);
        user.put("realName", realName);
        user.put("userZjid", zjid);
        user.put("lxDh", lxDh);
        user.put("role", 1);
        user.put("roleName", "普通用户");
        user.put("password", encode(password));
        USERS.put(lxDh, user);
    }

    static String encode(String password) {
        return DigestUtils.md5DigestAsHex(password.getBytes(StandardCharsets.UTF_8));
    }

    @PostMapping("/encrypt")
    public JSONObject encrypt(@RequestBody JSONObject request) {
        String key = data(request).getString("encodeKey");
        return key == null ? answer("3003", "400", "encodeKey为空", null) : ok(new JSONObject().fluentPut("encodeValue", encode(key)));
    }

    @PostMapping("/login")
    public JSONObject login(@RequestBody JSONObject request) {
        JSONObject data = data(request);
        // lxDh carries the phone number, or the user name when a REST caller signs in with yhm/mm
        String name = String.valueOf(data.getString("lxDh"));
        JSONObject user = USERS.values().stream().filter(u -> name.equals(u.getString("lxDh")) || name.equals(u.getString("userName")))
                .findFirst().orElse(null);
        if (user == null || !user.getString("password").equals(data.getString("userPwd"))) {
            return answer("3017", "401", "用户名或者密码错误", null);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.getString("lxDh"));
        return ok(new JSONObject().fluentPut("accessToken", token).fluentPut("expiresIn", 5400));
    }

    @PostMapping("/userinfo")
    public JSONObject userInfo(@RequestBody JSONObject request) {
        JSONObject user = userOf(data(request).getString("accessToken"));
        return user == null ? answer("6666", "401", "token无效", null) : ok(publicView(user));
    }

    @PostMapping("/userinfobyuserid")
    public JSONObject userInfoByUserId(@RequestBody JSONObject request) {
        if (userOf(head(request).getString("accessToken")) == null) {
            return answer("6666", "401", "token无效", null);
        }
        String guid = data(request).getString("userGuid");
        return USERS.values().stream().filter(u -> u.getString("userGuid").equals(guid)).findFirst()
                .map(u -> ok(publicView(u))).orElseGet(() -> answer("3022", "404", "用户不存在", null));
    }

    @PostMapping("/logout")
    public JSONObject logout(@RequestBody JSONObject request) {
        String token = head(request).getString("accessToken");
        return token != null && tokens.remove(token) != null ? ok(null) : answer("6666", "401", "token无效", null);
    }

    private JSONObject userOf(String token) {
        String lxDh = token == null ? null : tokens.get(token);
        return lxDh == null ? null : USERS.get(lxDh);
    }

    private static JSONObject publicView(JSONObject user) {
        JSONObject view = new JSONObject(true);
        view.putAll(user);
        view.remove("password");
        return view;
    }

    private static JSONObject data(JSONObject request) {
        JSONObject data = request.getJSONObject("data");
        return data == null ? new JSONObject() : data;
    }

    private static JSONObject head(JSONObject request) {
        JSONObject head = request.getJSONObject("head");
        return head == null ? new JSONObject() : head;
    }

    private static JSONObject ok(Object data) {
        return answer("0000", "200", "success", data);
    }

    private static JSONObject answer(String code, String statusCode, String msg, Object data) {
        JSONObject head = new JSONObject(true).fluentPut("code", code).fluentPut("statusCode", statusCode).fluentPut("msg", msg);
        return new JSONObject(true).fluentPut("head", head).fluentPut("data", data);
    }
}
