/*
 * Marks a field for desensitization. CustomResponseBodyAdviceAdapter reads only targetFieldName:
 * when it is non-empty and this field holds a non-null plain value, the named field is cleared.
 */
package cn.syvatec.ai.core.annotation.desensitization;

import cn.syvatec.ai.core.enums.SensitiveTypeEnum;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 *字段内数据脱敏注解
 **/
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ItemDesensitize {
    SensitiveTypeEnum type() default SensitiveTypeEnum.CHINESE_NAME;
    String separator() default "";
    String isEffictiveMethod() default "";
    String targetFieldName() default "";
}
