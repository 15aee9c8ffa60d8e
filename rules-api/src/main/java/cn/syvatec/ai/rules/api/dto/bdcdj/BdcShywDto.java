package cn.syvatec.ai.rules.api.dto.bdcdj;

import lombok.Data;

/**
 * 不动产登记人工审核业务信息
 *
 */
@Data
public class BdcShywDto {
    /**
     * 登记平台业务ID
     */
    private String ywid;

    /**
     * 业务标识（用户提供） TEXT（100）
     */
    private String ywbs;

    /**
     * 业务名称（用户提供） TEXT（200）
     */
    private String ywmc;

    /**
     * 区域代码 TEXT（15）
     */
    private String qydm;

    /**
     * 分级验印代码 TEXT（20） 非必须，为空或null表示不分级验印
     */
    private String fjyydm;

    /**
     * 是否提交审核 BOOLEAN
     */
    private boolean sfcxsh;
    /**
     * 审核人 TEXT（100）
     */
    private String shr;
    /**
     * 审核人ID TEXT（64）
     */
    private String shrid;
    /**
     * 业务审核认证ID TEXT（64）
     */
    private String ywshrzid;
}
