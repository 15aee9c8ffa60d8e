/*
 * Lombok data holder for an intelligent review result, carried as the result of an operation log
 * model; yztg defaults to false.
 */
package cn.syvatec.ai.core.service.log.domain;

import lombok.Data;

/**
 * @description: 智能审核返回结果接口模型
 */
@Data
public class AiRuleZnshResultModel {
    private String zgzid;
    private String zgzmc;
    private String ytsm;
    private String gzbds;
    /**提示信息*/
    private String tsxx;
    private String sbsj;
    private String ywsj;
    private boolean yztg;
}
