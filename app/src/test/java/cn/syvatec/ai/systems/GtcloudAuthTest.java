/*
 * Tests sign-in and token handling with the gtcloud authentication service, chosen through
 * auth-service-key, against the server at stub.url. The login tests go through MockMvc endpoints,
 * with the password or token SM2-encrypted, and then check currentUser on the same session. The
 * token tests read interface rows through AiXtJkglModelService. They check that each row's address
 * points at stub.url and carries a 36-character token, that a token is reused until Redis holds a
 * rejected one, and that a row without a token stops the lookup.
 */
package cn.syvatec.ai.systems;

import cn.syvatec.ai.core.constant.UserRedisContants;
import cn.syvatec.ai.core.enums.EncryptTypeEnum;
import cn.syvatec.ai.core.exception.ParamException;
import cn.syvatec.ai.core.service.token.application.AiXtJkglModelService;
import cn.syvatec.ai.core.service.token.domian.model.JkglModel;
import cn.syvatec.ai.core.service.token.query.JkglQuery;
import cn.syvatec.ai.core.utils.encryption.EncryptUtil;
import cn.syvatec.ai.core.utils.redis.RedisUtils;
import com.alibaba.fastjson.JSONObject;
import com.jayway.jsonpath.JsonPath;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.TestPropertySource;
import org.springframework.web.client.RestTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Jobs 2 and 4 of issue [G]: sign-in through the gtcloud stand-in, and the token fetchers of interfaces
 * whose row asks for a token.
 */
@TestPropertySource(properties = "ai.component.auth-service-key=gtcloud")
class GtcloudAuthTest extends SystemsJobTest {

    @Value("${stub.url}")
    private String stubUrl;
    @Autowired
    private AiXtJkglModelService jkglModelService;
    @Autowired
    private RedisUtils redisUtils;

    /**
     * Appends the SM2-encrypted password as the last JSON field, so fields must be empty or end
     * with a comma.
     */
    private String login(String fields, String password) throws Exception {
        return "{" + fields + "\"password\":\"" + EncryptUtil.encryptStr(password, EncryptTypeEnum.SM2) + "\"}";
    }

    @Test
    void simpleLoginCurrentUserAndLogout() throws Exception {
        MockHttpSession session = new MockHttpSession();
        // Logs in with a phone number, user name and password; the session then resolves to user
        // gc-0001 and can be logged out.
        mockMvc.perform(post("/api/login/v1/simpleLogin").session(session).contentType(MediaType.APPLICATION_JSON)
                .content(login("\"lxdh\":\"13700000001\",\"userName\":\"gtuser1\",", "gc123456"))).andExpect(jsonPath("$.code").value("0000"));
        mockMvc.perform(get("/api/login/v1/currentUser").session(session)).andExpect(jsonPath("$.data.userInfoDto.userId").value("gc-0001"));
        mockMvc.perform(get("/api/logout/v1/simplelogout").session(session)).andExpect(jsonPath("$.code").value("0000"));
    }

    @Test
    void wrongPasswordIsRefused() throws Exception {
        // the token a right login caches does not let a wrong password in
        mockMvc.perform(post("/api/login/v1/simpleLogin").contentType(MediaType.APPLICATION_JSON)
                .content(login("\"lxdh\":\"13700000001\",\"userName\":\"gtuser1\",", "gc123456"))).andExpect(jsonPath("$.code").value("0000"));
        mockMvc.perform(post("/api/login/v1/simpleLogin").contentType(MediaType.APPLICATION_JSON)
                .content(login("\"lxdh\":\"13700000001\",\"userName\":\"gtuser1\",", "nope"))).andExpect(jsonPath("$.code").value("500"));
        // without userName the phone number is the login name, not the configured service account
        mockMvc.perform(post("/api/login/v1/simpleLogin").contentType(MediaType.APPLICATION_JSON)
                .content(login("\"lxdh\":\"13700000001\",", "nope"))).andExpect(jsonPath("$.code").value("500"));
    }

    @Test
    void restTokenResolvesItsUserById() throws Exception {
        // getToken takes plain credentials inside a data object and answers the token at
        // data.access_token.
        String token = JsonPath.read(mockMvc.perform(post("/rest/v1/wwsq/getToken").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"data\":{\"userName\":\"gtuser1\",\"password\":\"gc123456\",\"clientId\":\"gc-0001\"}}"))
                .andReturn().getResponse().getContentAsString(), "$.data.access_token");
        mockMvc.perform(get("/rest/v1/wwsq/userbytoken").header("token", token)).andExpect(jsonPath("$.data.userId").value("gc-0001"));
        // with its cached login gone, the client token the platform refuses is looked up by its original token
        redisUtils.deleteKey(UserRedisContants.getUserinfoByTokenPrefixRedisKey(token));
        mockMvc.perform(get("/rest/v1/wwsq/userbytoken").header("token", token)).andExpect(jsonPath("$.data.userId").value("gc-0001"));
    }

    @Test
    void tokenLoginWithGtcloudToken() throws Exception {
        // The token comes straight from the server's gtcloud token endpoint, not through the
        // application.
        String token = new RestTemplate().postForObject(stubUrl + "/gtcloud/token?username=gtuser1&password=gc123456&clientId=ai-client&clientSecret=ai-secret",
                null, JSONObject.class).getString("accessToken");
        MockHttpSession session = new MockHttpSession();
        // The application takes the token SM2-encrypted together with yydm gtcloud, and answers it
        // back unencrypted in data.token.
        mockMvc.perform(post("/api/login/v1/token").session(session).contentType(MediaType.APPLICATION_JSON)
                .content("{\"yydm\":\"gtcloud\",\"token\":\"" + EncryptUtil.encryptStr(token, EncryptTypeEnum.SM2) + "\"}"))
                .andExpect(jsonPath("$.data.token").value(token));
        mockMvc.perform(get("/api/login/v1/currentUser").session(session)).andExpect(jsonPath("$.data.userInfoDto.userId").value("gc-0001"));
        // An unknown token fails with code 500 and the message invalid_token.
        mockMvc.perform(post("/api/login/v1/token").contentType(MediaType.APPLICATION_JSON)
                .content("{\"yydm\":\"gtcloud\",\"token\":\"" + EncryptUtil.encryptStr("unknown", EncryptTypeEnum.SM2) + "\"}"))
                .andExpect(jsonPath("$.code").value("500")).andExpect(jsonPath("$.message").value("invalid_token"));
    }

    @Test
    void tokenSystemsFillUrlAndToken() {
        // Each row holds jkgjz, qydm and the expected path under stub.url.
        String[][] rows = {{"gtcloud.userinfobyuserid.url", "000000", "/gtcloud/user/"}, {"gtdyyhqx.cqxx.url", "000000", "/gtdyyhqx/api/cqxx"},
                {"qly.sign.url", "000000", "/qly/api/sign"}, {"hlwcurrency.query.url", "000000", "/hlwcurrency/api/query"},
                {"olcommon.systems.userinfo.url", "329999", "/olcommon/userinfo"}, {"dbdj2.systems.query.url", "329999", "/dbdj2/storage/list"}};
        for (String[] row : rows) {
            // Rows with qydm 000000 are read by key alone through queryJkglModel; the others are
            // read by key and qydm through getJkglModel.
            JkglModel model = "000000".equals(row[1]) ? jkglModelService.queryJkglModel(row[0]) : jkglModelService.getJkglModel(query(row[0], row[1]));
            assertThat(model.getJkdz()).isEqualTo(stubUrl + row[2]);
            // as(row[0]) labels a failure with the row's key; every token must be 36 characters
            // long.
            assertThat(model.getToken()).as(row[0]).hasSize(36);
        }
        RestTemplate rest = new RestTemplate();
        String gtcloudToken = jkglModelService.queryJkglModel("gtcloud.userinfobyuserid.url").getToken();
        // The server's userinfo endpoint accepts the gtcloud token and names the service account
        // gtservice.
        assertThat(rest.getForObject(stubUrl + "/gtcloud/userinfo?access_token=" + gtcloudToken, JSONObject.class).getString("username")).isEqualTo("gtservice");
        String olcommonToken = jkglModelService.getJkglModel(query("olcommon.systems.userinfo.url", "329999")).getToken();
        // The olcommon token is sent in data.accessToken and resolves to userGuid u-0002.
        assertThat(rest.postForObject(stubUrl + "/olcommon/userinfo", JSONObject.parseObject("{\"data\":{\"accessToken\":\"" + olcommonToken + "\"}}"),
                JSONObject.class).getJSONObject("data").getString("userGuid")).isEqualTo("u-0002");
    }

    @Test
    void gtdyyhqxReusesACheckedTokenAndReplacesARejectedOne() {
        String first = jkglModelService.queryJkglModel("gtdyyhqx.cqxx.url").getToken();
        // A second lookup returns the same token, so the token already checked is reused.
        assertThat(jkglModelService.queryJkglModel("gtdyyhqx.cqxx.url").getToken()).isEqualTo(first);
        // Storing "revoked" under this Redis key for 60 seconds makes the next lookup replace the
        // token with a new 36-character one.
        redisUtils.addStringValue("REALESTATE_EXCHANGE_ACCESS_TOKEN_000000", "revoked", 60);
        assertThat(jkglModelService.queryJkglModel("gtdyyhqx.cqxx.url").getToken()).hasSize(36).isNotEqualTo(first);
    }

    @Test
    void qlyWithoutTokenStopsTheLookup() {
        // For qly.sign.url with qydm 329998 no token is obtained, so getJkglModel throws
        // ParamException instead of returning the row.
        assertThatThrownBy(() -> jkglModelService.getJkglModel(query("qly.sign.url", "329998"))).isInstanceOf(ParamException.class);
    }

    /**
     * Builds a lookup by interface key jkgjz and qydm.
     */
    private static JkglQuery query(String jkgjz, String qydm) {
        JkglQuery query = new JkglQuery();
        query.setJkgjz(jkgjz);
        query.setQydm(qydm);
        return query;
    }
}
