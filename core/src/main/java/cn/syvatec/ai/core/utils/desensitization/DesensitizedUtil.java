/*
 * Masks sensitive strings by type and applies that masking to annotated fields of marked objects.
 * stringDesensitize chooses how many leading and trailing characters each SensitiveTypeEnum keeps
 * and hands them to mask. desensitizeObj reads each annotated field's source value by reflection
 * and writes the masked result into the annotated field, so one field can hold a masked copy of
 * another.
 */
package cn.syvatec.ai.core.utils.desensitization;

import cn.syvatec.ai.core.annotation.desensitization.ItemDesensitize;
import cn.syvatec.ai.core.annotation.desensitization.ObjDesensitize;
import cn.syvatec.ai.core.enums.SensitiveTypeEnum;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.lang.reflect.Field;

/**
 * @description: 数据脱敏。只把中间部分替换为 *，长度不变，所以对已脱敏的值再脱敏结果不变
 **/
public class DesensitizedUtil {

    private static final Logger log = LoggerFactory.getLogger(DesensitizedUtil.class);

    private DesensitizedUtil() {
    }

    /**
     * Blank values and a null type come back unchanged. Examples: an 18-character ID number keeps
     * 6+4 with 8 stars between, an 11-digit mobile keeps 3+4 with 4 stars, and a PASSWORD becomes
     * all stars.
     */
    public static String stringDesensitize(String value, SensitiveTypeEnum type) {
        if (StringUtils.isBlank(value) || type == null) {
            return value;
        }
        switch (type) {
            case CHINESE_NAME:
                return mask(value, 1, 0);
            case ID_CARD:
                return mask(value, 6, 4);
            case FIXED_PHONE:
                return mask(value, 0, 4);
            case MOBILE_PHONE:
                return mask(value, 3, 4);
            case ADDRESS:
                return mask(value, 6, 0);
            case EMAIL:
                int at = value.indexOf('@');
                return at > 0 ? mask(value.substring(0, at), 1, 0) + value.substring(at) : mask(value, 1, 0);
            case BANK_CARD:
                return mask(value, 6, 4);
            case COMPANY_BANK_CARD:
                return mask(value, 2, 4);
            case PASSWORD:
                return mask(value, 0, 0);
            default:
                return value;
        }
    }

    /**
     * 按 @ItemDesensitize 给 @ObjDesensitize 对象的字段赋值：targetFieldName 字段（未指定时为本字段）的脱敏值
     */
    public static void desensitizeObj(Object obj) {
        if (obj == null || obj.getClass().getAnnotation(ObjDesensitize.class) == null) {
            return;
        }
        // getDeclaredFields covers only this class's own fields, in no fixed order, so a target
        // that is itself annotated may be read before or after its own masking.
        for (Field field : obj.getClass().getDeclaredFields()) {
            ItemDesensitize itemDesensitize = field.getAnnotation(ItemDesensitize.class);
            if (itemDesensitize == null) {
                continue;
            }
            try {
                Field target = StringUtils.isEmpty(itemDesensitize.targetFieldName()) ? field
                        : obj.getClass().getDeclaredField(itemDesensitize.targetFieldName());
                target.setAccessible(true);
                field.setAccessible(true);
                // A target that is not a String or a targetFieldName with no such field throws
                // here; the error is logged and the loop moves on to the next field.
                field.set(obj, stringDesensitize((String) target.get(obj), itemDesensitize.type()));
            } catch (Exception e) {
                log.error("脱敏{}对象的{}属性值错误", obj.getClass(), field.getName());
            }
        }
    }

    /**
     * 保留左 left 位、右 right 位，其余为 *；值不长于保留位数时只保留首位
     */
    private static String mask(String value, int left, int right) {
        int len = value.length();
        // Example: 1234 as FIXED_PHONE (0,4) lands here, left becomes 1 and right 0, giving 1***;
        // a one-character name with (1,0) stays as it is.
        if (len <= left + right) {
            left = Math.min(1, left + right);
            right = 0;
        }
        return StringUtils.left(value, left) + StringUtils.repeat('*', len - left - right) + StringUtils.right(value, right);
    }
}
