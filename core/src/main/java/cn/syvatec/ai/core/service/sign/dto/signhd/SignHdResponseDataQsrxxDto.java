package cn.syvatec.ai.core.service.sign.dto.signhd;

import lombok.Data;

/**
 * @Description 签署人信息类
 */
@Data
public class SignHdResponseDataQsrxxDto {

    /**
     * 签署人名称
     */
    private String xm;

    /**
     * 证件类型
     */
    private String zjlx;

    /**
     * 证件号
     */
    private String zjh;

    /**
     * 签署人类别
     */
    private String qsrlb;

    /**
     * 联系电话
     */
    private String lxdh;

    /**
     * 签名事项
     */
    private String qmsx;

    /**
     * 签署状态
     */
    private String qszt;

    /**
     * 签署失败原因
     */
    private String qssbyy;
}
