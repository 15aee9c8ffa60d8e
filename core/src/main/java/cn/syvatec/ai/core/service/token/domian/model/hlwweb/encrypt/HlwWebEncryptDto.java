/*
 * Holds a single encoded value string with Lombok-generated accessors.
 */
package cn.syvatec.ai.core.service.token.domian.model.hlwweb.encrypt;

import lombok.Data;

@Data
public class HlwWebEncryptDto {

    /**
     * 加密值
     */
    private String encodeValue;
}
