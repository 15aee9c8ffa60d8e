/*
 * Holds one signing task's ids, source, business type and status as a plain data object, with the
 * status and the attachment flag typed as enums rather than strings.
 */
package cn.syvatec.ai.core.service.sign.dto;

import cn.syvatec.ai.core.enums.StatusEnum;
import cn.syvatec.ai.core.enums.WjQsztEnum;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field, so no
 * accessors appear here.
 */
@Data
public class AiXtQsrwDto {

    /**
     * 签署任务id
     */
    private String qsrwid;

    /**
     * 申报编号
     */
    private String lsh;

    /**
     * 签署来源
     */
    private String qsly;

    /**
     * 受理编号
     */
    private String slbh;

    /**
     * 业务类型
     */
    private String ywlx;

    /**
     * 签署状态
     */
    private WjQsztEnum qszt;

    /**
     * 签署失败原因
     */
    private String qssbyy;

    /**
     * 是否存在附件
     */
    private StatusEnum sfczfj;


}
