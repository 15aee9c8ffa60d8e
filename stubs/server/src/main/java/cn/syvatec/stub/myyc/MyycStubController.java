package cn.syvatec.stub.myyc;

import com.alibaba.fastjson.JSONObject;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the 我的盐城 (myyc) app open platform (not rebuilt: a plain stand-in). Apps sign the
 * init-code and auth-code requests with cipherText = md5hex("appId"+id+"appKey"+key+"randomSeries"+rs
 * +"timestamp"+ts); an auth code buys one access token; a requestCode (what the app hands its page
 * after the user signs in, issued here by POST /myyc/requestCode?openId=) plus an access token buys a
 * user access token, which gives the user. Envelope {"code","msg","data"}; code "200" is success.
 */
@RestController
@RequestMapping("/myyc")
public class MyycStubController {

    private static final Map<String, String> APPS = Map.of("myyc-stub-app", "myyc-stub-key");
    private static final Map<String, JSONObject> USERS = new ConcurrentHashMap<>();
    private final Map<String, String> authCodes = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> requestCodes = new ConcurrentHashMap<>();
    private final Map<String, String> userTokens = new ConcurrentHashMap<>();

    static {
        addUser("myyc-0001", "13900000001", "王五", "wangwu", "320902199203034567");
        // a user who never gave the platform a phone number
        addUser("myyc-0002", null, "赵六", "zhaoliu", "320902199404045678");
    }

    private static void addUser(String openId, String mobileNo, String userName, String loginName, String idCard) {
        JSONObject user = new JSONObject(true).fluentPut("openId", openId).fluentPut("mobileNo", mobileNo)
                .fluentPut("userName", userName).fluentPut("loginName", loginName).fluentPut("IDcard", idCard);
        USERS.put(openId, user);
    }

    @PostMapping("/initCode")
    public JSONObject initCode(@RequestBody JSONObject request) {
        return signed(request) ? ok(new JSONObject().fluentPut("initCode", UUID.randomUUID().toString())) : answer("401", "签名错误", null);
    }

    @PostMapping("/authCode")
    public JSONObject authCode(@RequestBody JSONObject request) {
        if (!signed(request)) {
            return answer("401", "签名错误", null);
        }
        String authCode = UUID.randomUUID().toString();
        authCodes.put(authCode, request.getString("appId"));
        return ok(new JSONObject().fluentPut("authCode", authCode));
    }

    @PostMapping("/accessToken")
    public JSONObject accessToken(@RequestBody JSONObject request) {
        String appId = request.getString("appId");
        String authCode = request.getString("authCode");
        if (appId == null || authCode == null || !appId.equals(authCodes.remove(authCode))) {
            return answer("402", "authCode无效", null);
        }
        String token = UUID.randomUUID().toString();
        accessTokens.put(token, appId);
        return ok(new JSONObject().fluentPut("accessToken", token).fluentPut("expiresIn", 7200));
    }

    /** The platform's own step: the user signed in on the app, which hands this requestCode on. */
    @PostMapping("/requestCode")
    public JSONObject requestCode(@RequestParam String openId) {
        if (!USERS.containsKey(openId)) {
            return answer("404", "用户不存在", null);
        }
        String requestCode = UUID.randomUUID().toString();
        requestCodes.put(requestCode, openId);
        return ok(new JSONObject().fluentPut("requestCode", requestCode));
    }

    @PostMapping("/userAccessToken")
    public JSONObject userAccessToken(@RequestBody JSONObject request) {
        String token = request.getString("accessToken");
        if (token == null || !accessTokens.containsKey(token)) {
            return answer("403", "accessToken无效", null);
        }
        String code = request.getString("requestCode");
        String openId = code == null ? null : requestCodes.remove(code);
        if (openId == null) {
            return ok(new JSONObject().fluentPut("verifyResult", "false"));
        }
        String userToken = UUID.randomUUID().toString();
        userTokens.put(userToken, openId);
        return ok(new JSONObject().fluentPut("verifyResult", "true").fluentPut("userAccessToken", userToken));
    }

    @PostMapping("/userInfo")
    public JSONObject userInfo(@RequestBody JSONObject request) {
        String token = request.getString("userAccessToken");
        String openId = token == null ? null : userTokens.get(token);
        return openId == null ? answer("403", "userAccessToken无效", null) : ok(USERS.get(openId));
    }

    private static boolean signed(JSONObject request) {
        String appKey = APPS.get(String.valueOf(request.getString("appId")));
        String plain = "appId" + request.getString("appId") + "appKey" + appKey + "randomSeries" + request.getString("randomSeries")
                + "timestamp" + request.getString("timestamp");
        return appKey != null && DigestUtils.md5DigestAsHex(plain.getBytes(StandardCharsets.UTF_8)).equals(request.getString("cipherText"));
    }

    private static JSONObject ok(Object data) {
        return answer("200", "success", data);
    }

    private static JSONObject answer(String code, String msg, Object data) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg).fluentPut("data", data);
    }
}
