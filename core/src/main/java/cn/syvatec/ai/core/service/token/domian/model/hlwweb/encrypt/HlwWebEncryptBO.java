/*
 * Carries one encoded text value, encodeKey, with Lombok accessors.
 */
package cn.syvatec.ai.core.service.token.domian.model.hlwweb.encrypt;

import lombok.Data;

@Data
public class HlwWebEncryptBO {

    /**
     * 加密文本数据
     */
    private String encodeKey;
}
