package cn.syvatec.ai.core.service.log.domain;

import cn.syvatec.ai.core.service.log.domain.enums.LogCzlxEnum;
import lombok.Data;

import java.util.Date;
import java.util.Map;

/**
 * @description: 操作日志接口模型
 */
@Data
public class AiRuleLogModel {
    /**日志id*/
    private String rzid;
    /**业务标识*/
    private String ywbs;
    /**业务名称*/
    private String ywmc;
    /**业务主键*/
    private String ywid;
    /**操作时间*/
    private Date czsj;
    /**操作类型*/
    private LogCzlxEnum czlx;
    /**操作人名称*/
    private String czr;
    /**操作人id*/
    private String czrid;
    /**请求参数*/
    private Map<String,Object> param;
    /**返回结果*/
    private AiRuleZnshResultModel result;
}
