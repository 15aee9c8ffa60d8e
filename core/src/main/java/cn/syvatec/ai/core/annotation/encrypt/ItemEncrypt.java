/*
 * Marks a field for encryption, and is readable at runtime. The encryptType attribute selects an
 * EncryptTypeEnum value and defaults to SM2.
 */
package cn.syvatec.ai.core.annotation.encrypt;

import cn.syvatec.ai.core.enums.EncryptTypeEnum;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 *字段内加密注解
 **/
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ItemEncrypt {
    EncryptTypeEnum encryptType() default EncryptTypeEnum.SM2;
}
