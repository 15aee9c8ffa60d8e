package cn.syvatec.ai.qa.api.model.dto.chat.message;

import java.util.List;

import lombok.Data;

@Data
public class HistoryMessageResultRestDTO {
    private String id;
    private String conversationId;
    /**
     * 提问内容
     */
    private String query;
    /**
     * 回答内容
     */
    private String answer;
    /**
     * 反馈（like/dislike）
     */
    private String feedback;
    private List<ChatMessageMetadataResultRestDTO> metadata;
    private Long createdAt;
}
