/*
 * Runs sign-in and token flows end to end through MockMvc with the auth service key set to hlwweb,
 * for the users hw-0001 and hw-0002. The session login, currentUser and logout calls are tied
 * together by passing one MockHttpSession, while the rest token routes carry the token in a header
 * or a parameter instead. Where a token should be dropped, the tests check that the platform
 * refuses it or that its Redis key is gone. The mockMvc field and the one-time clearing of old
 * session keys come from SystemsJobTest.
 */
package cn.syvatec.ai.systems;

import cn.syvatec.ai.core.constant.UserRedisContants;
import cn.syvatec.ai.core.enums.EncryptTypeEnum;
import cn.syvatec.ai.core.utils.encryption.EncryptUtil;
import cn.syvatec.ai.core.utils.redis.RedisUtils;
import cn.syvatec.example.SystemsExampleController;
import com.jayway.jsonpath.JsonPath;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Import;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.TestPropertySource;

import java.nio.charset.StandardCharsets;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Jobs 1 and 5 of issue [G]: sign-in through the hlwweb stand-in, and a caller's @RestAuthCheck endpoint.
 */
@TestPropertySource(properties = "ai.component.auth-service-key=hlwweb")
@Import(SystemsExampleController.class)
class HlwwebAuthTest extends SystemsJobTest {

    /**
     * Used to read and delete token keys directly, so a test can check or remove the cached state
     * the endpoints work from.
     */
    @Autowired
    private RedisUtils redisUtils;

    @Test
    void simpleLoginCurrentUserAndLogout() throws Exception {
        // Passing this same session object to every request is what ties currentUser and logout to
        // this login.
        MockHttpSession session = new MockHttpSession();
        // The password goes into the body SM2-encrypted through EncryptUtil, the form in which
        // this login endpoint is given it here.
        String body = "{\"lxdh\":\"13900000001\",\"password\":\"" + EncryptUtil.encryptStr("hw123456", EncryptTypeEnum.SM2) + "\"}";
        // The token is read out of the login answer so that, after logout, the userbytoken call
        // can check it was dropped as well.
        String token = JsonPath.read(mockMvc.perform(post("/api/login/v1/simpleLogin").session(session).contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.code").value("0000")).andExpect(jsonPath("$.data.userInfoDto.userId").value("hw-0001"))
                .andReturn().getResponse().getContentAsString(), "$.data.token");
        // With the login's session the current user is found without sending any token.
        mockMvc.perform(get("/api/login/v1/currentUser").session(session)).andExpect(jsonPath("$.data.userInfoDto.userId").value("hw-0001"));
        // Logout is also driven by the session, not by the token read above.
        mockMvc.perform(get("/api/logout/v1/simplelogout").session(session)).andExpect(jsonPath("$.code").value("0000"));
        // the stand-in's token is gone too: a lookup by it is refused by the platform
        mockMvc.perform(get("/rest/v1/wwsq/userbytoken").header("token", token)).andExpect(jsonPath("$.code").value("6666"));
        // A new, empty session gets 6666, so currentUser answers from the session it is handed.
        mockMvc.perform(get("/api/login/v1/currentUser").session(new MockHttpSession())).andExpect(jsonPath("$.code").value("6666"));
    }

    @Test
    void wrongPasswordIsRefused() throws Exception {
        // the token a right login caches does not let a wrong password in
        mockMvc.perform(post("/api/login/v1/simpleLogin").contentType(MediaType.APPLICATION_JSON)
                .content("{\"lxdh\":\"13900000001\",\"password\":\"" + EncryptUtil.encryptStr("hw123456", EncryptTypeEnum.SM2) + "\"}"))
                .andExpect(jsonPath("$.code").value("0000"));
        // Same lxdh as the successful login just before, so the cached result of that login must
        // not accept this wrong password; the answer is 3017 rather than 0000.
        String body = "{\"lxdh\":\"13900000001\",\"password\":\"" + EncryptUtil.encryptStr("nope", EncryptTypeEnum.SM2) + "\"}";
        mockMvc.perform(post("/api/login/v1/simpleLogin").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.code").value("3017"));
        // The rest getToken route takes yhm and mm in plain text inside data and reports its
        // failure under head.code (6006), a different answer shape from the session login.
        mockMvc.perform(post("/rest/v1/wwsq/getToken").contentType(MediaType.APPLICATION_JSON).content("{\"data\":{\"yhm\":\"13900000001\",\"mm\":\"nope\"}}"))
                .andExpect(jsonPath("$.head.code").value("6006"));
    }

    @Test
    void restTokenUserByTokenAndRestAuthCheck() throws Exception {
        // The token comes back as access_token, and its expireIn must equal 5400.
        String token = JsonPath.read(mockMvc.perform(post("/rest/v1/wwsq/getToken").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"data\":{\"yhm\":\"13900000002\",\"mm\":\"hw654321\"}}"))
                .andExpect(jsonPath("$.data.expireIn").value(5400)).andReturn().getResponse().getContentAsString(), "$.data.access_token");
        // userbytoken reads the token from the token header and resolves it to hw-0002.
        mockMvc.perform(get("/rest/v1/wwsq/userbytoken").header("token", token)).andExpect(jsonPath("$.data.userId").value("hw-0002"));
        // The example controller's hello endpoint accepts the same header token and answers with
        // the signed-in user's name.
        mockMvc.perform(get("/example/systems/hello").header("token", token)).andExpect(jsonPath("$.data").value("hello zhaoliu"));
        // Without a token, hello answers with the JSON code 6666.
        mockMvc.perform(get("/example/systems/hello")).andExpect(jsonPath("$.code").value("6666"));
        // ping without a token answers with raw UTF-8 text rather than a JSON code, so the body is
        // compared byte for byte.
        mockMvc.perform(get("/example/systems/ping")).andExpect(content().bytes("请重新登录".getBytes(StandardCharsets.UTF_8)));
        // a logged-out rest token no longer passes the token check
        mockMvc.perform(get("/api/logout/v1/simplelogout").param("token", token)).andExpect(jsonPath("$.code").value("0000"));
        // After logout by a token parameter, the key that maps this token to a login name is no
        // longer in Redis.
        assertThat(redisUtils.getStringValue(UserRedisContants.getLoginNameByTokenPrefixRedisKey(token))).isNull();
    }

    @Test
    void clientTokenWithItsCachedLoginGoneIsLookedUpByItsOriginalToken() throws Exception {
        // This getToken request also carries a clientId equal to the user's id.
        String token = JsonPath.read(mockMvc.perform(post("/rest/v1/wwsq/getToken").contentType(MediaType.APPLICATION_JSON)
                .content("{\"data\":{\"yhm\":\"13900000002\",\"mm\":\"hw654321\",\"clientId\":\"hw-0002\"}}")).andReturn().getResponse().getContentAsString(), "$.data.access_token");
        // Deletes the cached user info stored under this token, leaving the token itself valid.
        redisUtils.deleteKey(UserRedisContants.getUserinfoByTokenPrefixRedisKey(token));
        // The lookup still resolves hw-0002 after that cache entry has been removed.
        mockMvc.perform(get("/rest/v1/wwsq/userbytoken").header("token", token)).andExpect(jsonPath("$.data.userId").value("hw-0002"));
    }

    @Test
    void tokenLoginWithHlwwebKeepsItsGenericAnswer() throws Exception {
        // A token login with yydm hlwweb and an arbitrary SM2-encrypted token gets 0001.
        String body = "{\"yydm\":\"hlwweb\",\"token\":\"" + EncryptUtil.encryptStr("any", EncryptTypeEnum.SM2) + "\"}";
        mockMvc.perform(post("/api/login/v1/token").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.code").value("0001"));
    }
}
