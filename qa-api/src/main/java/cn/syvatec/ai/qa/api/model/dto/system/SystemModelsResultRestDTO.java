package cn.syvatec.ai.qa.api.model.dto.system;

import java.util.List;

import lombok.Data;

/**
 * 获取模型返回结果 dto
 *
 */
@Data
public class SystemModelsResultRestDTO {

    /**
     * 系统模型名称
     */
    List<String> llmModel;

    /**
     * 系统向量化模型名称
     */
    List<String> embedModel;

    /**
     * 系统重排模型名称
     */
    List<String> rerankModel;
}
