/*
 * Carries one flag that switches on masking for every field.
 */
package cn.syvatec.ai.core.base;

import lombok.Data;

@Data
public class ResultDesensitize {

    /**
     * true 开启所有字段脱敏
     */
    public boolean allmessage;

}
