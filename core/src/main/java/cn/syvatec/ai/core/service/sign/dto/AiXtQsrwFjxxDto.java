package cn.syvatec.ai.core.service.sign.dto;

import lombok.Data;

/**
 * @description : 签署任务附件关系表
 */
@Data
public class AiXtQsrwFjxxDto {

    /**
     * 签署任务附件关系id
     */
    private String fjxxid;

    /**
     * 签署任务id
     */
    private String qsrwid;

    /**
     * 流水号
     */
    private String lsh;

    /**
     * 附件id
     */
    private String fjid;

    /**
     * 附件名称
     */
    private String fjmc;
}
