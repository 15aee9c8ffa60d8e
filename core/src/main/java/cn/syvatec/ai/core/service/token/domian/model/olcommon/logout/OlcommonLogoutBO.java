package cn.syvatec.ai.core.service.token.domian.model.olcommon.logout;

import lombok.Data;

/**
 * @description 从异构平台获取到的input信息模型
 */
@Data
public class OlcommonLogoutBO {

}
