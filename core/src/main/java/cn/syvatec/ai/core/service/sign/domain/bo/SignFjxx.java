/*
 * Holds one attachment's ids, name, password, signing order and download address, each kept as a
 * String.
 */
package cn.syvatec.ai.core.service.sign.domain.bo;

import lombok.Data;

@Data
public class SignFjxx {

    /*附件编号*/
    private String fjid;

    /*申请编号*/
    private String sqid;

    /*附件名称*/
    private String fjmc;

    /*附件密码*/
    private String fjmm;

    /*签署顺序*/
    private String qssx;

    /*附件下载地址*/
    private String fjxzdz;
}
