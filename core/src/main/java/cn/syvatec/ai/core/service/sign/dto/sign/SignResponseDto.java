package cn.syvatec.ai.core.service.sign.dto.sign;

import lombok.Data;

/**
 * @Description 创建签署任务响应实体
 */
@Data
public class SignResponseDto {
    /**
     * 响应数据
     */
    private SignResponseDataDto data;
}
