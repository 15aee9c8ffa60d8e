package cn.syvatec.ai.core.utils.json;

import cn.syvatec.ai.qa.api.common.enums.ZdEnum;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * @description: 字典枚举序列化为其代码 dm（Jackson 与 fastjson）
 **/
public class ZdEnumSerializeHandler extends JsonSerializer<ZdEnum> implements ObjectSerializer {

    @Override
    public void serialize(ZdEnum value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // Only the code dm is written, so the JSON carries no other enum state.
        gen.writeString(value.getDm());
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) {
        // fastjson passes nulls to this serializer, so the null case is written here explicitly.
        if (object == null) {
            serializer.writeNull();
        } else {
            serializer.write(((ZdEnum) object).getDm());
        }
    }
}
