package cn.syvatec.ai.core.service.storage.domain.model;

import lombok.Data;

@Data
public class HlwFjxmModel {

    /**
     * 附件项目id
     */
    private String xmid;
    /**
     * 申请id
     */
    private String sqid;
    /**
     * 材料方式
     * 字典附件材料方式
     */
    private String clfs;
    /**
     *材料原因
     * 字典附件状态
     */
    private String clys;
    /**
     * 附件类型名称
     */
    private String fjlxmc;
    /**
     * 附件类型
     * 字典附件类型项目附件类型字典
     */
    private String fjlx;
    /**
     * 文件类型
     * 字典附件文件类型
     */
    private String wjlx;
    /**
     * 材料类型
     * 字典模板申请材料类型字典
     */
    private String cllx;
    /**
     * 受理编号
     */
    private String slbh;
}
