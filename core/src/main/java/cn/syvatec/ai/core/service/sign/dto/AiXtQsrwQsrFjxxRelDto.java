package cn.syvatec.ai.core.service.sign.dto;

import lombok.Data;

/**
 * @Description 签收人文件关联关系
 **/
@Data
public class AiXtQsrwQsrFjxxRelDto {

    /*
     * 关联关系ID
     */
    private String relid;

    /*
     * 签收任务ID
     */
    private String qsrwid;

    /*
     * 流水号
     */
    private String lsh;

    /*
     * 签收文件附件信息主键
     */
    private String fjxxid;

    /*
     * 签收人ID
     */
    private String qsrid;
}
