/*
 * Carries one header name and value for a plugin id; validation rejects blank values.
 */
package cn.syvatec.ai.qa.api.model.dto.plugin;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 插件header dto
 *
 */
@Data
public class PluginHeaderRestDTO {
    /**
     * Has no NotBlank check, so it may be null.
     */
    private String id;
    @NotBlank(message = "接口主表id不能为空")
    private String pluginId;
    @NotBlank(message = "接口消息头名不能为空")
    private String headerName;
    @NotBlank(message = "接口消息头值不能为空")
    private String headerValue;
}
