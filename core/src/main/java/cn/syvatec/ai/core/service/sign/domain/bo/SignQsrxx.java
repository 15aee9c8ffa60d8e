/*
 * Describes one signer through identity and contact strings, a signing order and a device id, plus
 * two nested lists tying the signer to agents and to per-attachment signing details.
 */
package cn.syvatec.ai.core.service.sign.domain.bo;

import lombok.Data;

import java.util.List;

@Data
public class SignQsrxx {

    /*签署人名称*/
    private String xm;

    /*证件类型*/
    private String zjlx;

    /*证件号*/
    private String zjh;

    /*签署人类别*/
    private String qsrlb;

    /*手机号*/
    private String lxdh;

    /*签署顺序*/
    private String qmsx;

    /*接收名称*/
    private String jsmc;

    /*代理人信息*/
    private List<SignQsrxxDlrxx> dlrList;

    /*签署文件信息*/
    private List<SignQsrxxQswj> qswjList;

    /*签名设备ID*/
    private String qmsbid;
}
