/*
 * Drives the sign-in and sign-out endpoints through MockMvc and reads every JSON reply into a
 * fastjson object. Passwords and platform tokens are first SM2-encrypted by the application's own
 * /rest/v1/wwsq/encrypt endpoint, so no key is needed here. Results are checked from both sides:
 * the reply's masked user fields, and the Redis entries the login keeps by session id or by token
 * through UserRedisContants. The form-parameter variants testlogin, testtokenlogin and
 * testapplogin repeat each JSON login once.
 */
package cn.syvatec.ai.login;

import cn.syvatec.ai.JobTestSupport;
import cn.syvatec.ai.core.constant.UserRedisContants;
import cn.syvatec.ai.core.utils.encryption.sm2.Sm2lib;
import cn.syvatec.ai.core.utils.redis.RedisUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The sign-in jobs with the olcommon platform (the stand-in) as the configured auth service. Every
 * request carries a session of its own id, so sessions of earlier runs left in Redis never match.
 */
@ExtendWith(OutputCaptureExtension.class)
class LoginJobsTest extends JobTestSupport {

    private static final String LOGIN = "/api/login/v1/";

    @Autowired
    private RedisUtils redisUtils;

    @Test
    void simpleLoginAnswersTheMaskedUserAndTheSessionKeepsTheToken(CapturedOutput output) throws Exception {
        // Kept in a variable because the Redis key and the later currentUser call both depend on
        // this session's id.
        MockHttpSession session = session();
        JSONObject result = call(json(LOGIN + "simpleLogin", session, new JSONObject()
                .fluentPut("lxdh", "13800000001").fluentPut("password", encrypt("123456"))));
        assertThat(result.getString("code")).isEqualTo("0000");
        JSONObject user = result.getJSONObject("data").getJSONObject("userInfoDto");
        // Only the masked phone is returned; the raw lxdh and userZjh fields come back null.
        assertThat(user.getString("lxdhTm")).isEqualTo("138****0001");
        assertThat(user.getString("lxdh")).isNull();
        assertThat(user.getString("userZjh")).isNull();
        // The login stores the platform token in Redis under the session id, which lets
        // currentUser find the user from the session alone.
        assertThat(redisUtils.getStringValue(UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(session.getId())))
                .isEqualTo(result.getJSONObject("data").getString("token"));
        assertThat(call(get(LOGIN + "currentUser").session(session)).getJSONObject("data")
                .getJSONObject("userInfoDto").getString("userId")).isEqualTo("u-0001");
        // neither the login nor the current-user lookup writes the token to the log
        assertThat(output.getOut()).doesNotContain(result.getJSONObject("data").getString("token"));

        // The form variant takes the same fields as request parameters, on a session of its own.
        JSONObject form = call(post(LOGIN + "testlogin").session(session())
                .param("lxdh", "13800000002").param("password", encrypt("654321")));
        assertThat(form.getJSONObject("data").getJSONObject("userInfoDto").getString("userId")).isEqualTo("u-0002");
    }

    @Test
    void currentUserIsFoundByTokenOrAccessTokenHeaderOrParameter() throws Exception {
        // The token comes from a login on another session, so only the header or parameter can
        // lead to the user.
        String token = login("13800000001", "123456");
        for (MockHttpServletRequestBuilder request : new MockHttpServletRequestBuilder[]{
                post(LOGIN + "currentUser").header("token", token), get(LOGIN + "currentUser").param("token", token),
                get(LOGIN + "currentUser").header("access_token", token), get(LOGIN + "currentUser").param("access_token", token)}) {
            assertThat(call(request.session(session())).getJSONObject("data").getJSONObject("userInfoDto")
                    .getString("userId")).isEqualTo("u-0001");
        }
        // With no token and an unknown session, the lookup is refused with 6666.
        assertThat(call(get(LOGIN + "currentUser").session(session())).getString("code")).isEqualTo("6666");
    }

    @Test
    void tokenLoginSignsInWithThePlatformTokenAndKeepsTheYydm() throws Exception {
        String token = login("13800000002", "654321");
        MockHttpSession session = session();
        // The platform token is sent encrypted, with yydm naming the platform, and the reply must
        // carry the same token back.
        JSONObject result = call(json(LOGIN + "token", session, new JSONObject()
                .fluentPut("token", encrypt(token)).fluentPut("yydm", "olcommon")));
        assertThat(result.getJSONObject("data").getString("token")).isEqualTo(token);
        // yydm is kept in Redis under the session id as well.
        assertThat(redisUtils.getStringValue(UserRedisContants.getApiauthYydmBySessionPrefixRedisKey(session.getId())))
                .isEqualTo("olcommon");
        assertThat(call(get(LOGIN + "currentUser").session(session)).getJSONObject("data")
                .getJSONObject("userInfoDto").getString("userId")).isEqualTo("u-0002");

        JSONObject form = call(post(LOGIN + "testtokenlogin").session(session())
                .param("yydm", "olcommon").param("accessToken", encrypt(token)));
        assertThat(form.getJSONObject("data").getJSONObject("userInfoDto").getString("userId")).isEqualTo("u-0002");
    }

    @Test
    void appLoginIssuesATokenThatCurrentUserFinds() throws Exception {
        // The user fields come straight from the body, with no password.
        JSONObject result = call(json(LOGIN + "applogin", session(), new JSONObject().fluentPut("loginAppType", "MYYC")
                .fluentPut("userId", "app-1").fluentPut("userName", "wangwu").fluentPut("realName", "王五")
                .fluentPut("lxdh", "13900000003")));
        String token = result.getJSONObject("data").getString("token");
        // The token alone, sent in a header on a fresh session, finds the user.
        JSONObject user = call(get(LOGIN + "currentUser").session(session()).header("token", token))
                .getJSONObject("data").getJSONObject("userInfoDto");
        assertThat(user.getString("userId")).isEqualTo("app-1");
        // The real name comes back masked to its first character followed by a star.
        assertThat(user.getString("userNameTm")).isEqualTo("王*");

        JSONObject form = call(post(LOGIN + "testapplogin").session(session())
                .param("loginAppType", "MYYC").param("userId", "app-2").param("realName", "赵六"));
        assertThat(form.getJSONObject("data").getJSONObject("userInfoDto").getString("userId")).isEqualTo("app-2");
    }

    @Test
    void logoutEndsThePlatformTokenAndTheSession() throws Exception {
        MockHttpSession session = session();
        JSONObject login = call(json(LOGIN + "simpleLogin", session, new JSONObject()
                .fluentPut("lxdh", "13800000001").fluentPut("password", encrypt("123456"))));
        String token = login.getJSONObject("data").getString("token");

        // Logout must invalidate the session and clear both the session's token key and the user
        // info cached under the token.
        assertThat(call(get("/api/logout/v1/simplelogout").session(session)).getString("code")).isEqualTo("0000");
        assertThat(session.isInvalid()).isTrue();
        assertThat(redisUtils.getStringValue(UserRedisContants.getApiauthTokenBySessionPrefixRedisKey(session.getId()))).isNull();
        assertThat(redisUtils.getStringValue(UserRedisContants.getUserinfoByTokenPrefixRedisKey(token))).isNull();
        // the platform no longer knows the token either
        assertThat(call(get(LOGIN + "currentUser").session(session()).header("token", token)).getString("code")).isEqualTo("6666");
        // A logout on a session with no login answers 6666.
        assertThat(call(get("/api/logout/v1/simplelogout").session(session())).getString("code")).isEqualTo("6666");
    }

    @Test
    void restTokenGivesTheUserByToken() throws Exception {
        // The rest endpoints wrap the payload in data and put the code in head; yhm and mm are
        // sent as plain text here, not through encrypt.
        JSONObject result = call(json("/rest/v1/wwsq/getToken", session(), new JSONObject().fluentPut("data",
                new JSONObject().fluentPut("yhm", "zhangsan").fluentPut("mm", "123456"))));
        assertThat(result.getJSONObject("head").getString("code")).isEqualTo("0000");
        // The token lifetime is answered as expireIn, 5400 here.
        assertThat(result.getJSONObject("data").getLong("expireIn")).isEqualTo(5400L);
        String token = result.getJSONObject("data").getString("access_token");
        JSONObject user = call(post("/rest/v1/wwsq/userbytoken").session(session()).header("token", token));
        assertThat(user.getJSONObject("data").getString("userId")).isEqualTo("u-0001");
        // The rest user reply leaves out the raw phone number too.
        assertThat(user.getJSONObject("data").getString("lxdh")).isNull();
        // a logged-out rest token no longer passes the token check
        assertThat(call(get("/api/logout/v1/simplelogout").session(session()).param("token", token)).getString("code")).isEqualTo("0000");
        // Logging out with the token as a parameter removes the login-name entry kept under that
        // token.
        assertThat(redisUtils.getStringValue(UserRedisContants.getLoginNameByTokenPrefixRedisKey(token))).isNull();
    }

    @Test
    void restTokenWithAClientIdFindsTheUserByItsGuidEvenWithARefusedServiceToken() throws Exception {
        // the service account's cached token is one the platform no longer knows: it is fetched again
        redisUtils.addStringValue(UserRedisContants.getApiauthAccesstokenByloginnamePrefixRedisKey("13800000002", "000000"), "stale", 60);
        // Clearing the cached user for client id u-0002 forces the lookup through the platform
        // rather than a cache left by an earlier run.
        redisUtils.deleteKey(UserRedisContants.getRestauthUserinfoByClientidPrefixRedisKey("u-0002"));
        // The token is issued on the first account's credentials, while clientId names another
        // user whose guid the lookup uses.
        JSONObject result = call(json("/rest/v1/wwsq/getToken", session(), new JSONObject().fluentPut("data", new JSONObject()
                .fluentPut("yhm", "13800000001").fluentPut("mm", "123456").fluentPut("clientId", "u-0002"))));
        String token = result.getJSONObject("data").getString("access_token");
        // the cached login carries the client id, looked up at the platform with the service account's token
        JSONObject user = call(get("/rest/v1/wwsq/userbytoken").session(session()).param("token", token));
        assertThat(user.getJSONObject("data").getString("userId")).isEqualTo("u-0002");
        // with its cached login gone, the client token the platform refuses is looked up by its original token
        redisUtils.deleteKey(UserRedisContants.getUserinfoByTokenPrefixRedisKey(token));
        user = call(get("/rest/v1/wwsq/userbytoken").session(session()).param("token", token));
        // u-0001 is the account whose credentials obtained the token at the start of this test.
        assertThat(user.getJSONObject("data").getString("userId")).isEqualTo("u-0001");
    }

    @Test
    void encryptAnswersSm2TextAndEncryptAuthTheRequestAuthSettings() throws Exception {
        // pzxDecode reverses what the encrypt endpoint produced, so the helper below yields text
        // the application can decrypt.
        assertThat(Sm2lib.pzxDecode(encrypt("abc"))).isEqualTo("abc");
        JSONObject blank = call(json("/rest/v1/wwsq/encrypt", session(), new JSONObject().fluentPut("data", "")));
        // An empty data value is refused with 3003 and no data.
        assertThat(blank.getJSONObject("head").getString("code")).isEqualTo("3003");
        assertThat(blank.get("data")).isNull();

        JSONObject auth = call(post("/rest/v1/wwsq/encryptauth").session(session()));
        // encryptauth answers the request auth settings nested under data.data, with the values of
        // the seeded configuration.
        assertThat(auth.getJSONObject("data").getJSONObject("data").getString("encryptPassword")).isEqualTo("password");
        assertThat(auth.getJSONObject("data").getJSONObject("data").getString("allowRefers")).contains("127.0.0.1");
    }

    @Test
    void loginErrorsAnswerThePlatformsOrTheParameterCodes() throws Exception {
        JSONObject wrong = call(json(LOGIN + "simpleLogin", session(), new JSONObject()
                .fluentPut("lxdh", "13800000001").fluentPut("password", encrypt("000000"))));
        // A wrong password is answered with the platform's own code and message.
        assertThat(wrong.getString("code")).isEqualTo("401");
        assertThat(wrong.getString("message")).isEqualTo("用户名或者密码错误");
        assertThat(call(json(LOGIN + "simpleLogin", session(), new JSONObject().fluentPut("lxdh", "13800000001")))
                .getString("code")).isEqualTo("3003");
        // A token login without yydm answers 3022, while an unknown yydm on the form variant
        // answers 3003.
        assertThat(call(json(LOGIN + "token", session(), new JSONObject().fluentPut("token", encrypt("t"))))
                .getString("code")).isEqualTo("3022");
        assertThat(call(post(LOGIN + "testtokenlogin").session(session()).param("yydm", "nope").param("accessToken", "t"))
                .getString("code")).isEqualTo("3003");
    }

    @Test
    void restErrorsAnswerTheTokenCodes() throws Exception {
        JSONObject bad = call(json("/rest/v1/wwsq/getToken", session(), new JSONObject().fluentPut("data",
                new JSONObject().fluentPut("yhm", "13800000001").fluentPut("mm", "000000"))));
        // Refused rest credentials answer 6006, and userbytoken with no token at all answers 6001.
        assertThat(bad.getJSONObject("head").getString("code")).isEqualTo("6006");
        assertThat(call(get("/rest/v1/wwsq/userbytoken").session(session())).getJSONObject("head").getString("code"))
                .isEqualTo("6001");
    }

    /**
     * Signs in on a throwaway session and returns only the platform token, for tests that pass it
     * by header or parameter.
     */
    private String login(String lxdh, String password) throws Exception {
        return call(json(LOGIN + "simpleLogin", session(), new JSONObject().fluentPut("lxdh", lxdh)
                .fluentPut("password", encrypt(password)))).getJSONObject("data").getString("token");
    }

    private String encrypt(String plain) throws Exception {
        // Every plain value goes through the application's encrypt endpoint; the ciphertext is the
        // reply's top-level data string.
        return call(json("/rest/v1/wwsq/encrypt", session(), new JSONObject().fluentPut("data", plain))).getString("data");
    }

    private static MockHttpSession session() {
        // MockHttpSession takes the id as given, so each call gets Redis keys of its own.
        return new MockHttpSession(null, UUID.randomUUID().toString());
    }

    private static MockHttpServletRequestBuilder json(String path, MockHttpSession session, JSONObject body) {
        return post(path).session(session).contentType(MediaType.APPLICATION_JSON).content(body.toJSONString());
    }

    private JSONObject call(MockHttpServletRequestBuilder request) throws Exception {
        // Reads the body as UTF-8 so the Chinese messages compare correctly, and parses it
        // whatever the response status.
        return JSON.parseObject(mockMvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }
}
