/*
 * Parameters for fetching message history by conversation, user and dialogue type; none is
 * validated.
 */
package cn.syvatec.ai.qa.api.model.dto.chat.message;

import lombok.Data;

@Data
public class HistoryMessageParamRestDTO {
    /**
     * 会话id
     */
    private String conversationId;

    /**
     * 用户
     */
    private String user;

    /**
     * 对话类型
     */
    private String aiType;

}
