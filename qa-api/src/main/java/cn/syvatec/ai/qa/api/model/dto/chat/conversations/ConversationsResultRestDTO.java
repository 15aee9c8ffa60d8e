package cn.syvatec.ai.qa.api.model.dto.chat.conversations;

import java.util.List;

import lombok.Data;

/**
 * 会话列表（按 lastId/limit 分页）
 */
@Data
public class ConversationsResultRestDTO {
    private Integer limit;
    /**
     * 是否还有下一页
     */
    private Boolean hasMore;
    private List<Conversation> data;

    @Data
    public static class Conversation {
        private String id;
        private String name;
        private Object inputs;
        private String status;
        private String introduction;
        private Long createdAt;
        private Long updatedAt;
    }
}
