/*
 * Spring bean registered under the name LogServiceImpl that extends the abstract log service; both
 * save methods are overridden with empty bodies, so a log model passed to either is accepted and
 * ignored.
 */
package cn.syvatec.ai.core.service.log.application.impl;

import cn.syvatec.ai.core.service.log.application.LogService;
import cn.syvatec.ai.core.service.log.domain.AiRuleLogModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @description: 日志服务实现类
 */
@Service("LogServiceImpl")
public class LogServiceImpl extends LogService {
    private static final Logger log = LoggerFactory.getLogger(LogServiceImpl.class);
    @Override
    public void saveXtLog(AiRuleLogModel logModel) {
        //空实现
    }
    @Override
    public void saveZdyLog(AiRuleLogModel logModel) {
        //空实现
    }
}
