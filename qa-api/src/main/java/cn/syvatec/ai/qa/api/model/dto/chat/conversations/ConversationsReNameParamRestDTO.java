package cn.syvatec.ai.qa.api.model.dto.chat.conversations;

import lombok.Data;

@Data
public class ConversationsReNameParamRestDTO {
    private String conversationId;
    /**
     * 会话新名称
     */
    private String name;
    //大模型类型
    private String aiType;
}
