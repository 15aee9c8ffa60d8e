/*
 * Holds component settings injected from ai.component.* properties, each with a default when the
 * property is absent.
 */
package cn.syvatec.ai.core.constant;

import lombok.Getter;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 组件配置：存储、认证服务的 bean 前缀，区域代码，是否使用图形验证码
 */
@Getter
@Component
public class ComponentConstants {

    /**
     * Both bean prefixes fall back to olcommon.
     */
    @Value("${ai.component.service-key:olcommon}")
    private String serviceKey;

    @Value("${ai.component.auth-service-key:olcommon}")
    private String authServiceKey;

    @Value("${ai.component.qydm:000000}")
    private String qydm;

    /**
     * A Boolean wrapper injected from the property text; it defaults to false.
     */
    @Value("${ai.component.letter-yzm-use:false}")
    private Boolean letterYzmUse;
}
