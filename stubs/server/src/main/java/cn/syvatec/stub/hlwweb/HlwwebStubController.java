package cn.syvatec.stub.hlwweb;

import com.alibaba.fastjson.JSONObject;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.util.encoders.Hex;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the hlwweb internet web platform (not rebuilt: a plain stand-in of its sign-in service).
 * A small user list; the login password arrives SM2-encoded (C1C3C2, hex) with the platform's public key,
 * whose private half only this stand-in holds. Flat answers {"code","msg","token","data"}; code 0000 is success.
 */
@RestController
@RequestMapping("/hlwweb")
public class HlwwebStubController {

    /** the platform's SM2 private key; its public key is the jrcs "k" of the hlwweb seed rows */
    private static final String PRIVATE_KEY = "885d26a46560bbc514781de1d0635b83043ffd9980f278d10b9059a85cb8d553";
    private static final Map<String, JSONObject> USERS = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    static {
        addUser("hw-0001", "wangwu", "王五", "320902199203034567", "13900000001", "hw123456");
        addUser("hw-0002", "zhaoliu", "赵六", "320902198804045678", "13900000002", "hw654321");
    }

    private static void addUser(String guid, String userName, String realName, String zjid, String lxDh, String password) {
        USERS.put(lxDh, new JSONObject(true).fluentPut("userGuid", guid).fluentPut("userName", userName).fluentPut("realName", realName)
                .fluentPut("userZjid", zjid).fluentPut("lxDh", lxDh).fluentPut("roleId", "2").fluentPut("roleName", "办事人员")
                .fluentPut("password", password));
    }

    @PostMapping("/login")
    public JSONObject login(@RequestBody JSONObject request) {
        JSONObject user = USERS.get(String.valueOf(request.getString("loginName")));
        if (user == null || !user.getString("password").equals(decrypt(request.getString("loginPwd")))) {
            return answer("3017", "用户名或者密码错误", null, null);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.getString("lxDh"));
        return answer("0000", "success", token, null);
    }

    @PostMapping("/userinfo")
    public JSONObject userInfo(@RequestHeader(value = "token", required = false) String token) {
        String lxDh = token == null ? null : tokens.get(token);
        if (lxDh == null) {
            return answer("6666", "token无效", null, null);
        }
        JSONObject view = new JSONObject(true);
        view.putAll(USERS.get(lxDh));
        view.remove("password");
        return answer("0000", "success", token, view);
    }

    @PostMapping("/logout")
    public JSONObject logout(@RequestHeader(value = "token", required = false) String token) {
        return token != null && tokens.remove(token) != null ? answer("0000", "success", null, null) : answer("6666", "token无效", null, null);
    }

    private static String decrypt(String hex) {
        try {
            X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
            ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(false, new ECPrivateKeyParameters(new BigInteger(PRIVATE_KEY, 16), domain));
            byte[] in = Hex.decode(hex);
            return new String(engine.processBlock(in, 0, in.length), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject answer(String code, String msg, String token, Object data) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg).fluentPut("token", token).fluentPut("data", data);
    }
}
