package cn.syvatec.ai.core.service.sign.dto.signhd;

import lombok.Data;

import java.util.List;

/**
 * @Description 签署平台回调通知中数据实体
 */
@Data
public class SignHdResponseDataDto {
    /**
     * 签署任务id
     */
    private String qsrwid;
    /**
     * 流水号
     */
    private String lsh;
    /**
     * 受理编号
     */
    private String slbh;
    /**
     * 签署状态（WjQsztEnum 代码）
     */
    private String qszt;
    /**
     * 签署失败原因
     */
    private String qssbyy;
    /**
     * 签署人信息列表
     */
    private List<SignHdResponseDataQsrxxDto> qsrxxList;
}
