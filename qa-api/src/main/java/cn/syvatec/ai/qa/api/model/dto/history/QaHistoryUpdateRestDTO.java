package cn.syvatec.ai.qa.api.model.dto.history;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class QaHistoryUpdateRestDTO {
    /**
     * 历史记录id，必填
     */
    @NotBlank(message = "历史记录id不能为空")
    private String id;
    /**
     * 问答类型
     */
    private String questionType;
    /**
     * 提问内容
     */
    private String question;
    /**
     * 回答内容
     */
    private String answer;
}
