/*
 * Jackson deserializer for SfbUserInfoResponseDto that accepts the value either as a JSON string
 * holding an object or as a JSON object, and parses both with fastjson.
 */
package cn.syvatec.ai.core.utils.json;

import cn.syvatec.ai.core.service.app.domain.dto.sfb.SfbUserInfoResponseDto;
import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import org.apache.commons.lang3.StringUtils;

import java.io.IOException;

/**
 * @description: 苏服办用户信息 userdetail 反序列化，值可为 JSON 字符串或对象（日期格式由 fastjson 识别）
 **/
public class SfbUserInfoDeserializeHandler extends JsonDeserializer<SfbUserInfoResponseDto> {

    @Override
    public SfbUserInfoResponseDto deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        JsonNode node = p.getCodec().readTree(p);
        // A string node gives its content, while an object node is written back to JSON text, so
        // both reach fastjson the same way; an empty string ends as null.
        String json = node.isTextual() ? node.asText() : node.toString();
        return StringUtils.isBlank(json) ? null : JSON.parseObject(json, SfbUserInfoResponseDto.class);
    }
}
