package cn.syvatec.ai.core.service.sign.dto;

import cn.syvatec.ai.core.enums.StatusEnum;
import cn.syvatec.ai.core.enums.WjQsztEnum;
import lombok.Data;

/**
 * @Description 签收任务
 **/
@Data
public class AiXtQsrwSaveDto {
    /*
     * 签收任务ID
     */
    private String qsrwid;

    /*
     * 流水号
     */
    private String lsh;

    /*
     * 签收来源
     */
    private String qsly;

    /*
     * 受理编号
     */
    private String slbh;

    /*
     * 业务类型
     */
    private String ywlx;

    /*
     * 签收状态
     */
    private WjQsztEnum qszt;

    /*
     * 签收失败原因
     */
    private String qssbyy;

    /*
     * 是否存在附件
     */
    private StatusEnum sfczfj;

}
