/*
 * Filter for querying question history by user, question type, knowledge base, version and
 * question text.
 */
package cn.syvatec.ai.qa.api.model.dto.history;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * Only kbId and kbVersionId are constrained, so validation rejects them when null or blank.
 */
@Data
public class QueryHistoryRestDTO {
    /**
     * 用户名称
     */
    private String userName;
    /**
     * 问答类型
     */
    private String questionType;
    /**
     * 知识库id，必填
     */
    @NotBlank(message = "知识库id不能为空")
    private String kbId;
    /**
     * 知识库版本id，必填
     */
    @NotBlank(message = "知识库版本id不能为空")
    private String kbVersionId;
    /**
     * 提问内容
     */
    private String question;
}
