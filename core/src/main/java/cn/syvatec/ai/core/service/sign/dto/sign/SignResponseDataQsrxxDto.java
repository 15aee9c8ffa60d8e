package cn.syvatec.ai.core.service.sign.dto.sign;

import lombok.Data;

/**
 * @Description 返回的签署人信息
 */
@Data
public class SignResponseDataQsrxxDto {
    /**
     * 签署人名称
     */
    private String xm;
    /**
     * 签署人证件类型
     */
    private String zjlx;
    /**
     * 签署人证件号
     */
    private String zjh;
    /**
     * 签名顺序
     */
    private String qmsx;
    /**
     * 签署地址
     */
    private String qsdz;
}
