/*
 * One link row of ai_xt_qsrw_qsr_fjxx_rel, keyed by relid. It ties an ai_xt_qsrw_fjxx row (fjxxid)
 * to an ai_xt_qsrw_qsr row (qsrid), and also records that task's qsrwid and lsh.
 */
package cn.syvatec.ai.core.service.sign.infrastructure.po;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@TableName("ai_xt_qsrw_qsr_fjxx_rel")
@Data
public class AiXtQsrwQsrFjxxRelPo {

    /**
     * 关联id
     */
    @TableId("relid")
    private String relid;

    /**
     * 签收任务id
     */
    private String qsrwid;

    /**
     * 受理流水号
     */
    private String lsh;

    /**
     * 附件信息id；ai_xt_qsrw_fjxx表的fjxxid
     */
    private String fjxxid;

    /**
     * 签收人id；ai_xt_qsrw_qsr表的qsrid
     */
    private String qsrid;
}
