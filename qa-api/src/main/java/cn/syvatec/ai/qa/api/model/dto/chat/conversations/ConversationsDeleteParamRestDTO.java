/*
 * Holds the conversationId and aiType strings of a delete request, with Lombok accessors.
 */
package cn.syvatec.ai.qa.api.model.dto.chat.conversations;

import lombok.Data;

@Data
public class ConversationsDeleteParamRestDTO {
    private String conversationId;
    //大模型类型
    private String aiType;
}
