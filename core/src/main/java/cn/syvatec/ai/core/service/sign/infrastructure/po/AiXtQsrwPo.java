package cn.syvatec.ai.core.service.sign.infrastructure.po;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * Task row keyed by qsrwid; qszt holds the dm code of WjQsztEnum (converted in AiXtQsrwPOConvert).
 */
@TableName("ai_xt_qsrw")
@Data
public class AiXtQsrwPo {

    /**
     * qsrwid
     */
    @TableId("qsrwid")
    private String qsrwid;

    /**
     * lsh
     */
    private String lsh;

    /**
     * qsly
     */
    private String qsly;

    /**
     * slbh
     */
    private String slbh;

    /**
     * ywlx
     */
    private String ywlx;

    /**
     * qszt
     */
    private String qszt;

    /**
     * qssbyy
     */
    private String qssbyy;

    /**
     * sfczfj
     */
    private String sfczfj;
}
