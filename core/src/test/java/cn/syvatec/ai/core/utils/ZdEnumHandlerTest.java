package cn.syvatec.ai.core.utils;

import cn.syvatec.ai.core.enums.LoginSystemEnum;
import cn.syvatec.ai.core.service.app.domain.dto.sfb.SfbVerifyTokenResponseDto;
import cn.syvatec.ai.core.service.auth.domain.model.login.LoginTokenDto;
import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ZdEnumHandlerTest {

    private final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    @Test
    void zdEnumFieldThroughJacksonBothWays() throws Exception {
        LoginTokenDto dto = new LoginTokenDto();
        dto.setYydm(LoginSystemEnum.GTCLOUD);
        assertTrue(mapper.writeValueAsString(dto).contains("\"yydm\":\"gtcloud\""));
        assertEquals(LoginSystemEnum.HLWWEB, mapper.readValue("{\"yydm\":\"hlwweb\",\"token\":\"t\"}", LoginTokenDto.class).getYydm());
        assertNull(mapper.readValue("{\"yydm\":\"nope\"}", LoginTokenDto.class).getYydm());
    }

    @Test
    void zdEnumFieldThroughFastjsonBothWays() {
        LoginTokenDto dto = new LoginTokenDto();
        dto.setYydm(LoginSystemEnum.OLCOMMON);
        assertTrue(JSON.toJSONString(dto).contains("\"yydm\":\"olcommon\""));
        assertEquals(LoginSystemEnum.GTCLOUD, JSON.parseObject("{\"yydm\":\"gtcloud\",\"token\":\"t\"}", LoginTokenDto.class).getYydm());
        assertNull(JSON.parseObject("{\"yydm\":null}", LoginTokenDto.class).getYydm());
    }

    @Test
    void sfbUserDetailAsStringOrObject() throws Exception {
        String detail = "{\"name\":\"王五\",\"starttime\":\"2024-01-02 03:04:05\"}";
        SfbVerifyTokenResponseDto fromString = mapper.readValue("{\"result\":true,\"userdetail\":" + JSON.toJSONString(detail) + "}", SfbVerifyTokenResponseDto.class);
        SfbVerifyTokenResponseDto fromObject = mapper.readValue("{\"result\":true,\"userdetail\":" + detail + "}", SfbVerifyTokenResponseDto.class);
        assertEquals("王五", fromString.getUserdetail().getName());
        assertEquals(fromString.getUserdetail(), fromObject.getUserdetail());
        assertNotNull(fromObject.getUserdetail().getStarttime());
    }
}
