package cn.syvatec.ai.core.service.sign.dto.sign;

import lombok.Data;

import java.util.List;

/**
 * @Description 附件信息实体
 */
@Data
public class SignFjxxDto {
    /**
     * 业务系统id
     */
    private String appid;
    /**
     * 附件id
     */
    private String fjid;
    /**
     * 附件列表
     */
    private List<String> fjidList;
    /**
     * 存储服务key
     */
    private String storageServiceKey;
    /**
     * 签署服务key
     */
    private String signServiceKey;
    /**
     * 附件签署请求来源
     */
    private String qsly;
    /**
     * 受理编号
     */
    private String slbh;
    /**
     * 流程名称
     */
    private String lcmc;
    /**
     * 回调地址
     */
    private String hddzRequestUrl;
}
