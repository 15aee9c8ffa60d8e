package cn.syvatec.stub.sfb;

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
 * Stand-in of the 苏服办 (Jiangsu government services) single sign-on (not rebuilt: a plain
 * stand-in). A caller known by key and secret turns a one-time ticket into a token and a token into
 * the user; {"result":false,"msg"} on any refusal. userdetail travels as JSON text. Tickets are issued
 * by POST /sfb/ticket?userid= (what the sign-in page hands the app).
 */
@RestController
@RequestMapping("/sfb")
public class SfbStubController {

    private static final Map<String, String> CALLERS = Map.of("sfb-stub-key", "sfb-stub-secret");
    private static final Map<String, JSONObject> USERS = new ConcurrentHashMap<>();
    private final Map<String, String> tickets = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    static {
        addUser("sfb-0001", "sunqi", "孙七", "320902198805056789", "13700000001");
        addUser("sfb-0002", "zhouba", "周八", "320902197706067890", "13700000002");
    }

    private static void addUser(String userid, String loginname, String name, String cardid, String mobile) {
        USERS.put(userid, new JSONObject(true).fluentPut("userid", userid).fluentPut("loginname", loginname)
                .fluentPut("name", name).fluentPut("cardid", cardid).fluentPut("mobile", mobile).fluentPut("authlevel", "3"));
    }

    @PostMapping("/ticket")
    public JSONObject ticket(@RequestParam String userid) {
        if (!USERS.containsKey(userid)) {
            return refuse("用户不存在");
        }
        String ticket = UUID.randomUUID().toString();
        tickets.put(ticket, userid);
        return new JSONObject(true).fluentPut("result", true).fluentPut("ticket", ticket);
    }

    @GetMapping("/verifyTicket")
    public JSONObject verifyTicket(@RequestParam(required = false) String key, @RequestParam(required = false) String secret,
                                   @RequestParam(required = false) String ticket) {
        if (!known(key, secret)) {
            return refuse("key或secret错误");
        }
        String userid = ticket == null ? null : tickets.remove(ticket);
        if (userid == null) {
            return refuse("ticket无效");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, userid);
        return new JSONObject(true).fluentPut("result", true).fluentPut("token", token);
    }

    @GetMapping("/verifyToken")
    public JSONObject verifyToken(@RequestParam(required = false) String key, @RequestParam(required = false) String secret,
                                  @RequestParam(required = false) String token) {
        if (!known(key, secret)) {
            return refuse("key或secret错误");
        }
        String userid = token == null ? null : tokens.get(token);
        return userid == null ? refuse("token无效")
                : new JSONObject(true).fluentPut("result", true).fluentPut("userdetail", USERS.get(userid).toJSONString());
    }

    private static boolean known(String key, String secret) {
        return key != null && secret != null && secret.equals(CALLERS.get(key));
    }

    private static JSONObject refuse(String msg) {
        return new JSONObject(true).fluentPut("result", false).fluentPut("msg", msg);
    }
}
