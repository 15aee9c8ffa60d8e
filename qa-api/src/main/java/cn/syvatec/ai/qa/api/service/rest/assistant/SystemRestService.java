package cn.syvatec.ai.qa.api.service.rest.assistant;

import cn.syvatec.ai.qa.api.model.ApiReturnResult;
import cn.syvatec.ai.qa.api.model.dto.system.SystemModelsParamRestDTO;
import cn.syvatec.ai.qa.api.model.dto.system.SystemModelsResultRestDTO;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 系统相关服务
 *
 */
public interface SystemRestService {

    /**
     * 获取业务系统基础功能模型
     *
     * @param dto 系统名称
     * @return 业务系统基础功能模型
     */
    @PostMapping("/qa-service/api/v1.0/system/models")
    ApiReturnResult<SystemModelsResultRestDTO> getSystemModels(@RequestBody SystemModelsParamRestDTO dto);

}
