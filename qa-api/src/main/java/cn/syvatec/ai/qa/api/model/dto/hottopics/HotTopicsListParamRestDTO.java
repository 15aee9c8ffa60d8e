package cn.syvatec.ai.qa.api.model.dto.hottopics;

import lombok.Data;

@Data
public class HotTopicsListParamRestDTO {
    //大模型类型
    private String aiType;
    /**
     * 返回条数
     */
    private Integer limit;
}
