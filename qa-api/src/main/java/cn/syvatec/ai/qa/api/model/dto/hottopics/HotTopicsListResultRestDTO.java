package cn.syvatec.ai.qa.api.model.dto.hottopics;

import java.util.List;

import lombok.Data;

@Data
public class HotTopicsListResultRestDTO {
    /**
     * 热门话题列表
     */
    private List<String> hotTopicsList;
}
