package cn.syvatec.ai.qa.api.model.dto.chat.message;

import java.util.List;

import lombok.Data;

@Data
public class ChatMessageResultRestDTO {
    private String messageId;
    private String conversationId;
    /**
     * 任务id，停止响应时使用
     */
    private String taskId;
    /**
     * 回答内容
     */
    private String answer;
    /**
     * 引用的文档片段
     */
    private List<ChatMessageMetadataResultRestDTO> metadata;
    private Long createdAt;
}
