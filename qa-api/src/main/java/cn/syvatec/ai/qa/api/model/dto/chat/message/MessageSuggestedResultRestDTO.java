/*
 * Response carrying the suggested questions as plain strings.
 */
package cn.syvatec.ai.qa.api.model.dto.chat.message;

import java.util.List;

import lombok.Data;

@Data
public class MessageSuggestedResultRestDTO {

    /**
     * 建议列表
     */
    private List<String> suggestedList;
}
