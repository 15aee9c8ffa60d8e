package cn.syvatec.ai.core.utils.bean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 经 JSON 转换对象
 **/
public class BeanConvertUtil {

    private BeanConvertUtil() {
    }

    /**
     * 把对象（如 Map）转为 clazz 类型，null 返回 null
     */
    public static <T> T getBeanByJsonObj(Object obj, Class<T> clazz) {
        // Conversion goes through a JSON string, so the result is a separate object holding only
        // what fastjson serializes and can map onto clazz.
        return obj == null ? null : JSON.parseObject(JSON.toJSONString(obj), clazz);
    }

    /**
     * 复制为新的可修改列表，元素转为 clazz 类型；null 返回空列表
     */
    public static <T> List<T> copyList(List<?> list, Class<T> clazz) {
        return list == null ? new ArrayList<>() : new ArrayList<>(JSON.parseArray(JSON.toJSONString(list), clazz));
    }
}
