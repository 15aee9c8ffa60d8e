/*
 * Exercises the two app-login flows through MockMvc against the stub server at STUB. The 我的盐城
 * endpoints fetch an init code and an access token, then trade a platform-issued requestCode for a
 * login, and the 苏服办 endpoints trade a ticket instead. Each requestCode or ticket is first minted
 * by posting to the stub server directly. The login is then confirmed through
 * /api/login/v1/currentUser on the same MockHttpSession. Redis keys and the service's app key are
 * altered in place and restored in finally blocks, so other tests see the seeded state.
 */
package cn.syvatec.ai.apps;

import cn.syvatec.ai.JobTestSupport;
import cn.syvatec.ai.core.service.app.application.impl.MyycAppServiceImpl;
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
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.web.client.RestTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.emptyOrNullString;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * The 我的盐城 (/api/myyc/v1) and 苏服办 (/api/sfb/v1) app logins against their stand-ins.
 */
@ExtendWith(OutputCaptureExtension.class)
class AppLoginTest extends JobTestSupport {

    /**
     * Must name the same port the seed rows were rewritten to in JobTestSupport, so STUB_PORT
     * moves both; it is 18080 when unset.
     */
    private static final String STUB = "http://127.0.0.1:" + System.getenv().getOrDefault("STUB_PORT", "18080");

    @Autowired
    private RedisUtils redisUtils;

    @Autowired
    private MyycAppServiceImpl myycAppService;

    @Test
    void initCodeFromThePlatform() throws Exception {
        mockMvc.perform(post("/api/myyc/v1/getinitcode")).andExpect(jsonPath("$.code").value("0000"))
                .andExpect(jsonPath("$.data.appId").value("myyc-stub-app")).andExpect(jsonPath("$.data.initCode").value(not(emptyOrNullString())));
    }

    @Test
    void aWrongAppKeyIsRefusedWithTheStepsCode() throws Exception {
        // The autowired bean may be an AOP proxy, so the target object is unwrapped first; only
        // then does setting the field reach the instance the controller's calls end in.
        Object service = AopTestUtils.getTargetObject(myycAppService);
        ReflectionTestUtils.setField(service, "myYcAppAppkey", "wrong-key");
        // Dropping the cached token makes getaccesstoken go to the platform, where the wrong key
        // is refused; with a cached token the call would be answered from Redis.
        redisUtils.deleteKey("myYcAppAccessToken");
        try {
            // The outer code 0001 marks the failure, and data.code carries the platform step's own
            // code: 28001 for the init code, 28002 for the access token.
            mockMvc.perform(post("/api/myyc/v1/getinitcode")).andExpect(jsonPath("$.code").value("0001")).andExpect(jsonPath("$.data.code").value("28001"));
            mockMvc.perform(post("/api/myyc/v1/getaccesstoken")).andExpect(jsonPath("$.code").value("0001")).andExpect(jsonPath("$.data.code").value("28002"));
        } finally {
            // Puts back the key the other tests in this context expect.
            ReflectionTestUtils.setField(service, "myYcAppAppkey", "myyc-stub-key");
        }
    }

    @Test
    void accessTokenFromTheCacheElseThroughTheAuthCode() throws Exception {
        // With no cached token the service asks for an auth code first and answers both authCode
        // and accessToken.
        redisUtils.deleteKey("myYcAppAccessToken");
        mockMvc.perform(post("/api/myyc/v1/getaccesstoken")).andExpect(jsonPath("$.code").value("0000"))
                .andExpect(jsonPath("$.data.authCode").value(not(emptyOrNullString()))).andExpect(jsonPath("$.data.accessToken").value(not(emptyOrNullString())));
        // Seeds the cache with a lifetime of 60; the next call must answer this value with no
        // authCode, so the platform is skipped.
        redisUtils.addStringValue("myYcAppAccessToken", "cached-token", 60);
        try {
            mockMvc.perform(post("/api/myyc/v1/getaccesstoken")).andExpect(jsonPath("$.code").value("0000"))
                    .andExpect(jsonPath("$.data.accessToken").value("cached-token")).andExpect(jsonPath("$.data.authCode").doesNotExist());
        } finally {
            redisUtils.deleteKey("myYcAppAccessToken");
        }
    }

    @Test
    void faceCheckNeedsAppIdAndPhone() throws Exception {
        json("/api/myyc/v1/getFaceBase64", "{\"appId\":\"myyc-stub-app\",\"phone\":\"13900000001\"}", new MockHttpSession())
                .andExpect(jsonPath("$.code").value("0000")).andExpect(jsonPath("$.data.phone").value("13900000001"));
        // A blank appId is answered with 3003, the same code as the blank requestCode and blank
        // ticket cases.
        json("/api/myyc/v1/getFaceBase64", "{\"appId\":\"\",\"phone\":\"13900000001\"}", new MockHttpSession())
                .andExpect(jsonPath("$.code").value("3003"));
    }

    @Test
    void myycLoginByRequestCodeThenCurrentUser(CapturedOutput output) throws Exception {
        MockHttpSession session = new MockHttpSession();
        // The platform mints this requestCode for one openId; the login must resolve it back to
        // that user, which currentUser then checks.
        String requestCode = stub("/myyc/requestCode?openId=myyc-0001").getJSONObject("data").getString("requestCode");
        // The phone comes back only masked, as lxdhTm with the middle four digits starred.
        myycLogin(requestCode, session).andExpect(jsonPath("$.code").value("0000")).andExpect(jsonPath("$.data.token").value(not(emptyOrNullString())))
                .andExpect(jsonPath("$.data.expiresIn").value(5400)).andExpect(jsonPath("$.data.userInfoDto.lxdhTm").value("139****0001"));
        currentUser(session, "myyc-0001");
        // the platform's user record (its phone number) is not written to the log
        assertThat(output.getOut()).doesNotContain("13900000001");
    }

    @Test
    void myycLoginFailures() throws Exception {
        myycLogin("", new MockHttpSession()).andExpect(jsonPath("$.code").value("3003"));
        // a requestCode the platform never issued (or already spent)
        myycLogin("no-such-code", new MockHttpSession()).andExpect(jsonPath("$.code").value("503"));
        // the platform's user has no phone number
        String requestCode = stub("/myyc/requestCode?openId=myyc-0002").getJSONObject("data").getString("requestCode");
        // 3020 is answered when the platform's user lacks a phone number, and no token is issued.
        myycLogin(requestCode, new MockHttpSession()).andExpect(jsonPath("$.code").value("3020")).andExpect(jsonPath("$.data.token").doesNotExist());
    }

    @Test
    void sfbLoginByTicketThenCurrentUser() throws Exception {
        MockHttpSession session = new MockHttpSession();
        // The sfb ticket sits at the top level of the stub's reply, whereas the myyc requestCode
        // sits under data.
        String ticket = stub("/sfb/ticket?userid=sfb-0001").getString("ticket");
        json("/api/sfb/v1/login", "{\"ticket\":\"" + ticket + "\"}", session).andExpect(jsonPath("$.code").value("0000"))
                .andExpect(jsonPath("$.data.token").value(not(emptyOrNullString()))).andExpect(jsonPath("$.data.userInfoDto.userNameTm").value("孙*"));
        currentUser(session, "sfb-0001");
        // the ticket is spent
        json("/api/sfb/v1/login", "{\"ticket\":\"" + ticket + "\"}", new MockHttpSession()).andExpect(jsonPath("$.code").value("500"))
                .andExpect(jsonPath("$.data.error").value("REOMTE_SERVICE_ERROR"));
        // An empty ticket is answered with 3003, unlike the spent ticket's 500 from the remote
        // call.
        json("/api/sfb/v1/login", "{\"ticket\":\"\"}", new MockHttpSession()).andExpect(jsonPath("$.code").value("3003"));
    }

    @Test
    void sfbTestLoginFromFormFields() throws Exception {
        String ticket = stub("/sfb/ticket?userid=sfb-0002").getString("ticket");
        // This variant reads the ticket from a form parameter instead of a JSON body.
        mockMvc.perform(post("/api/sfb/v1/testlogin").param("ticket", ticket)).andExpect(jsonPath("$.code").value("0000"))
                .andExpect(jsonPath("$.data.userInfoDto.userId").value("sfb-0002"));
    }

    private ResultActions myycLogin(String requestCode, MockHttpSession session) throws Exception {
        // The body is built by concatenation, so the requestCode must not contain quotes or
        // backslashes.
        return json("/api/myyc/v1/getuserinfo", "{\"requestCode\":\"" + requestCode + "\"}", session);
    }

    private ResultActions json(String path, String body, MockHttpSession session) throws Exception {
        // Passing the session along lets a login stored in it be seen by a later currentUser call
        // on the same object.
        return mockMvc.perform(post(path).session(session).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    private void currentUser(MockHttpSession session, String userId) throws Exception {
        mockMvc.perform(post("/api/login/v1/currentUser").session(session)).andExpect(jsonPath("$.code").value("0000"))
                .andExpect(jsonPath("$.data.userInfoDto.userId").value(userId));
    }

    private static JSONObject stub(String path) {
        // Posts with no body straight to the stub server, outside MockMvc, and parses the whole
        // reply as a JSON object.
        return JSON.parseObject(new RestTemplate().postForObject(STUB + path, null, String.class));
    }
}
