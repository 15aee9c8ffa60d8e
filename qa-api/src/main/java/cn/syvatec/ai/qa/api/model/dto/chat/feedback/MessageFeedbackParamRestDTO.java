package cn.syvatec.ai.qa.api.model.dto.chat.feedback;

import lombok.Data;

@Data
public class MessageFeedbackParamRestDTO {
    private String messageId;
    /**
     * 点赞 like，点踩 dislike，撤销 null
     */
    private String rating;
    /**
     * 反馈内容
     */
    private String content;
    //大模型类型
    private String aiType;
}
