package cn.syvatec.ai.core.service.token.domian.model.olcommon.encrypt;

import lombok.Data;

/**
 * @description 从异构平台获取到的input信息模型
 */
@Data
public class OlcommonEncryptBO {
    /**
     * 编码键名
     */
    private String encodeKey;
}
