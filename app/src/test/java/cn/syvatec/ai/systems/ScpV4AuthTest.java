/*
 * Checks the scpV4 auth service key: a token got by logging in at the stub's supermap account
 * endpoint is resolved by the app's currentUser and userbytoken endpoints to sm-0001, and an
 * unknown token is refused by both.
 */
package cn.syvatec.ai.systems;

import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.TestPropertySource;
import org.springframework.web.client.RestTemplate;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Job 3 of issue [G]: the current user of a SuperMap platform token, through ScpV4UserServiceImpl and UserApiFeign.
 */
@TestPropertySource(properties = "ai.component.auth-service-key=scpV4")
class ScpV4AuthTest extends SystemsJobTest {

    /**
     * Base URL of the stub server, taken from the stub.url property.
     */
    @Value("${stub.url}")
    private String stubUrl;

    @Test
    void currentUserAndUserByTokenOfAPlatformToken() throws Exception {
        // The token is fetched outside MockMvc with a real RestTemplate, so the app is given a
        // token that it never issued itself.
        String token = new RestTemplate().postForObject(stubUrl + "/supermap/account/login",
                JSONObject.parseObject("{\"username\":\"smuser\",\"password\":\"sm123456\"}"), JSONObject.class).getJSONObject("data").getString("token");
        mockMvc.perform(get("/api/login/v1/currentUser").header("token", token)).andExpect(jsonPath("$.data.userInfoDto.userId").value("sm-0001"));
        mockMvc.perform(get("/rest/v1/wwsq/userbytoken").header("token", token)).andExpect(jsonPath("$.data.userId").value("sm-0001"));
    }

    @Test
    void unknownTokenIsRefused() throws Exception {
        // currentUser refuses an unknown token in the token header with code 6666.
        mockMvc.perform(get("/api/login/v1/currentUser").header("token", "unknown")).andExpect(jsonPath("$.code").value("6666"));
        // userbytoken is sent the token under access_token here and refuses it in head.code with
        // 6001, a different answer shape from currentUser.
        mockMvc.perform(get("/rest/v1/wwsq/userbytoken").header("access_token", "unknown")).andExpect(jsonPath("$.head.code").value("6001"));
    }
}
