package cn.syvatec.ai.core.service.sign.dto;

import cn.syvatec.ai.core.enums.WjQsztEnum;
import lombok.Data;

/**
 * @description : 签署任务签署人表
 */
@Data
public class AiXtQsrwQsrDto {

    /**
     * 签署任务签署人id
     */
    private String qsrid;

    /**
     * 签署任务id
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
     * 姓名密文
     */
    private String xmtm;

    /**
     * 证件类型
     */
    private String zjlx;

    /**
     * 证件号
     */
    private String zjh;

    /**
     * 证件号码密文
     */
    private String zjhtm;

    /**
     * 签署人类别
     */
    private String qsrlb;

    /**
     * 联系电话
     */
    private String lxdh;

    /**
     * 联系电话密文
     */
    private String lxdhtm;

    /**
     * 签名顺序
     */
    private String qmsx;

    /**
     * 签署地址
     */
    private String qsdz;

    /**
     * 签署状态
     */
    private WjQsztEnum qszt;

    /**
     * 签署失败原因
     */
    private String qssbyy;
}
