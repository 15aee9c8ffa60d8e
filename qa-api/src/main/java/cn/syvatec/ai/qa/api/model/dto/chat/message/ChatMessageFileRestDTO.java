package cn.syvatec.ai.qa.api.model.dto.chat.message;

import lombok.Data;

@Data
public class ChatMessageFileRestDTO {
    /**
     * 文件类型，如 image
     */
    private String type;
    /**
     * 传递方式：remote_url 或 local_file
     */
    private String transferMethod;
    private String url;
    private String uploadFileId;
}
