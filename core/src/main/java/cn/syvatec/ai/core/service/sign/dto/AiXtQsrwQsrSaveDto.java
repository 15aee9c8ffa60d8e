package cn.syvatec.ai.core.service.sign.dto;

import cn.syvatec.ai.core.enums.WjQsztEnum;
import lombok.Data;

/**
 * @Description 签收人信息
 **/
@Data
public class AiXtQsrwQsrSaveDto {

    /**
     * 签收人ID
     */
    private String qsrid;

    /**
     * 签收任务ID
     */
    private String qsrwid;

    /**
     * 流水号
     */
    private String lsh;

    /**
     * 姓名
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
     * 签收人类别
     */
    private String qsrlb;

    /**
     * 联系电话
     */
    private String lxdh;

    /**
     * 签名顺序
     */
    private String qmsx;

    /**
     * 签收地址
     */
    private String qsdz;

    /**
     * 签收状态
     */
    private WjQsztEnum qszt;

    /**
     * 签收失败原因
     */
    private String qssbyy;


}
