package cn.syvatec.ai.qa.api.model.dto.chat.message;

import lombok.Data;

@Data
public class ChatMessageStopParamRestDTO {
    /**
     * 任务id
     */
    private String taskId;
    //大模型类型
    private String aiType;
}
