/*
 * Holds a chat message's metadata: retrieval id, document fragment id and document preview, as
 * strings.
 */
package cn.syvatec.ai.qa.api.model.dto.chat.message;

import lombok.Data;

@Data
public class ChatMessageMetadataResultRestDTO {

    /**
     * 检索id
     */
    private String krdId;

    /**
     * 文档片段id
     */
    private String contentId;

    /**
     * 文档预览
     */
    private String filePreview;
}
