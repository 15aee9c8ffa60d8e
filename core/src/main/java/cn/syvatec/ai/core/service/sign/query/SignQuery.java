/*
 * Holds three string fields, each null until set, that Lombok exposes through generated accessors.
 */
package cn.syvatec.ai.core.service.sign.query;

import lombok.Data;

/**
 * Lombok's equals and hashCode compare all three fields, so two queries with the same values are
 * equal.
 */
@Data
public class SignQuery {
    /**
     * 受理编号
     */
    private String slbh;

    /**
     * 签收任务id
     */
    private String qsrwid;

    /**
     * 流水号
     */
    private String lsh;
}
