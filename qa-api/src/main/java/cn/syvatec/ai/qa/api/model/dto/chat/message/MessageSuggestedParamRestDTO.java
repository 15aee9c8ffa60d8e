/*
 * Parameters requesting suggested follow-ups for one message and its dialogue type.
 */
package cn.syvatec.ai.qa.api.model.dto.chat.message;

import lombok.Data;

@Data
public class MessageSuggestedParamRestDTO {

    /**
     * messageId
     */
    private String messageId;

    /**
     * 对话类型
     */
    private String aiType;

}
