package cn.syvatec.ai.core.service.storage.application;

import cn.syvatec.ai.core.exception.IError;
import cn.syvatec.ai.core.service.setting.domian.model.AiXtFjpz;

/**
 * @description: 附件配置
 */
public interface FjInitService {

    /**
     * 附件初始化
     *
     * @param aiXtFjpz 系统附件配置
     * @param xmid     项目id
     * @param fjId     附件id
     * @return
     */
    IError initFjxx(AiXtFjpz aiXtFjpz, String xmid, String fjId);
}
