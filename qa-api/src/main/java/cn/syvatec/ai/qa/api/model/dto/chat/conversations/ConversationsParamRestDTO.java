/*
 * Holds the lastId, limit and aiType request values, with Lombok-generated accessors.
 */
package cn.syvatec.ai.qa.api.model.dto.chat.conversations;

import lombok.Data;

@Data
public class ConversationsParamRestDTO {
    private String lastId;
    private Integer limit;

    //大模型类型
    private String aiType;
}
