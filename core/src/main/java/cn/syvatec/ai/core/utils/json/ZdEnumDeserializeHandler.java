package cn.syvatec.ai.core.utils.json;

import cn.syvatec.ai.qa.api.common.enums.ZdEnum;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.ContextualDeserializer;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * @description: 由代码 dm 反序列化为字段类型的字典枚举（Jackson 与 fastjson），无匹配时为 null
 **/
public class ZdEnumDeserializeHandler extends JsonDeserializer<ZdEnum> implements ContextualDeserializer, ObjectDeserializer {

    /**
     * This is null in the registered no-arg instance. createContextual supplies the concrete enum
     * class for each property.
     */
    private final Class<?> enumClass;

    public ZdEnumDeserializeHandler() {
        this(null);
    }

    private ZdEnumDeserializeHandler(Class<?> enumClass) {
        this.enumClass = enumClass;
    }

    @Override
    public JsonDeserializer<?> createContextual(DeserializationContext ctxt, BeanProperty property) {
        // The declared property type selects the enum class. For root values with no property, the
        // contextual type is used.
        return new ZdEnumDeserializeHandler((property != null ? property.getType() : ctxt.getContextualType()).getRawClass());
    }

    @Override
    public ZdEnum deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // getValueAsString gives text for scalar tokens, so a number 1 is looked up as "1".
        // Objects and arrays give null.
        return toEnum(p.getValueAsString(), enumClass);
    }

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        Object value = parser.parse();
        // The field type is cast to Class, so it must be a concrete enum class. Non-string
        // literals are matched by their toString text.
        return value == null ? null : (T) toEnum(value.toString(), (Class<?>) type);
    }

    @Override
    public int getFastMatchToken() {
        return JSONToken.LITERAL_STRING;
    }

    private static ZdEnum toEnum(String dm, Class<?> clazz) {
        return (ZdEnum) ZdEnum.valueOf(dm, (Class) clazz);
    }
}
