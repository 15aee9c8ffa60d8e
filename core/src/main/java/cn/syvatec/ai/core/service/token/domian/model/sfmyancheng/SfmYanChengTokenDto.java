/*
 * Pairs a request sign string with a gatewayRtime string via Lombok accessors.
 */
package cn.syvatec.ai.core.service.token.domian.model.sfmyancheng;

import lombok.Data;

@Data
public class SfmYanChengTokenDto {
    /**
     * 请求验证串
     */
    private String sign;

    private String gatewayRtime;
}
