/*
 * Carries a single encoded string value; Lombok @Data generates accessors, equals and toString.
 */
package cn.syvatec.ai.core.service.token.domian.model.olcommon.encrypt;

import lombok.Data;

@Data
public class OlcommonEncryptDto {
    /**
     * 编码后的值
     */
    private String encodeValue;
}
