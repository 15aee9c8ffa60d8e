/*
 * Request body for asking a chat question, with optional conversation, model, dialogue type and
 * attached files.
 */
package cn.syvatec.ai.qa.api.model.dto.chat.message;

import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * Lombok generates accessors; only query is constrained, so validation rejects null or blank text.
 */
@Data
public class ChatMessageParamRestDTO {
    /**
     * 会话id
     */
    private String conversationId;

    /**
     * 提问内容
     */
    @NotBlank(message = "提问内容不能为空")
    private String query;

    /**
     * 模型类型
     */
    private String modelName;


    /**
     * 对话类型
     */
    private String aiType;

    /**
     * 文件集合
     */
    private List<ChatMessageFileRestDTO> files;

}
