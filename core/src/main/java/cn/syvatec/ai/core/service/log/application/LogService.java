package cn.syvatec.ai.core.service.log.application;

import cn.syvatec.ai.core.service.log.domain.AiRuleLogModel;

import org.springframework.stereotype.Service;

/**
 * @description: 日志服务
 */
@Service
public abstract class LogService {
    /**
     * 保存系统日志
     * @param logModel 日志信息
     */
    public void saveXtLog(AiRuleLogModel logModel) {
        //默认为空实现
    }
    /**
     * 保存自定义日志
     * @param logModel 日志信息
     */
    public void saveZdyLog(AiRuleLogModel logModel) {
        //默认为空实现
    }
}
