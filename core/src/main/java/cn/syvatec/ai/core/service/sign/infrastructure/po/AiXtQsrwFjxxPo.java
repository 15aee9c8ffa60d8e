/*
 * One row of ai_xt_qsrw_fjxx, keyed by fjxxid through @TableId, with Lombok @Data generating
 * accessors. The link rows in ai_xt_qsrw_qsr_fjxx_rel refer to this row by fjxxid.
 */
package cn.syvatec.ai.core.service.sign.infrastructure.po;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@TableName("ai_xt_qsrw_fjxx")
@Data
public class AiXtQsrwFjxxPo {

    /**
     * fjxxid
     */
    @TableId("fjxxid")
    private String fjxxid;

    /**
     * qsrwid
     */
    private String qsrwid;

    /**
     * lsh
     */
    private String lsh;

    /**
     * fjid
     */
    private String fjid;

    /**
     * fjmc
     */
    private String fjmc;
}
