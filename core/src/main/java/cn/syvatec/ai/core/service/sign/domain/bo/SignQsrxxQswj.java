/*
 * Ties an attachment id to its list of signing-position entries.
 */
package cn.syvatec.ai.core.service.sign.domain.bo;

import lombok.Data;

import java.util.List;

@Data
public class SignQsrxxQswj {

    /*附件ID*/
    private String fjid;

    /*签署文件信息*/
    private List<SignQsrxxQswjxx> qsxxList;
}
