/*
 * Declares an element-free marker annotation that can be placed only on methods and read through
 * reflection at runtime.
 */
package cn.syvatec.ai.core.service.log.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Placing it on a class, field or parameter is a compile error.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface AutoLog {
}
