package cn.syvatec.ai.qa.api.model.dto.system;

import lombok.Data;

/**
 * 获取模型入参 dto
 *
 */
@Data
public class SystemModelsParamRestDTO {

    /**
     * 系统名称
     */
    private String aiType;
}
