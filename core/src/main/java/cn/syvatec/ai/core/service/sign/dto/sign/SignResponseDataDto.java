package cn.syvatec.ai.core.service.sign.dto.sign;

import lombok.Data;

import java.util.List;

/**
 * @Description 响应信息中数据实体
 */
@Data
public class SignResponseDataDto {
    /**
     * 受理编号
     */
    private String slbh;
    /**
     * 流水号
     */
    private String lsh;
    /**
     * 签署任务id
     */
    private String qsrwid;
    /**
     * 签署人信息列表
     */
    private List<SignResponseDataQsrxxDto> qsrxxList;
    /**
     * 返回的附件签署信息列表
     */
    private List<SignResponseDataFjxxDto> fjxxList;
}
