package cn.syvatec.ai.core.service.sign.dto.signhd;

import lombok.Data;

/**
 * @Description 签署平台回调通知实体
 */
@Data
public class SignHdResponseDto {
    /**
     * 回调数据
     */
    private SignHdResponseDataDto data;
}
