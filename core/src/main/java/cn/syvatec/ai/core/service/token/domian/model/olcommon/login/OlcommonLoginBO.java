package cn.syvatec.ai.core.service.token.domian.model.olcommon.login;

import lombok.Data;

/**
 * @description 从异构平台获取到的input信息模型
 */
@Data
public class OlcommonLoginBO {
    /**
     * 联系电话
     */
    private String lxDh;
    /**
     * 用户密码
     */
    private String userPwd;

    /**
     * 登录类型
     */
    private String loginType = "interface";
}
