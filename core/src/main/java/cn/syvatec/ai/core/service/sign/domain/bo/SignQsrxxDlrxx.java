/*
 * One agent entry for a signer: identity and contact are strings, while the agent type is a
 * nullable Integer.
 */
package cn.syvatec.ai.core.service.sign.domain.bo;

import lombok.Data;

@Data
public class SignQsrxxDlrxx {

    /*代理人姓名*/
    private String dlrmc;

    /*代理人证件类型*/
    private String dlrzjlx;

    /*代理人证件号*/
    private String dlrzjh;

    /*代理人手机号*/
    private String dlrlxdh;

    /*代理人类型*/
    private Integer dlrlx;

    /*接收名称*/
    private String jsmc;
}
