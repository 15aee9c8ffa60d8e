/*
 * Holds one attachment file's id, name, owning item id, type code, stored path, file name and
 * creation time; Lombok's @Data generates its accessors, equals, hashCode and toString.
 */
package cn.syvatec.ai.core.service.storage.domain.model;

import lombok.Data;

import java.util.Date;

@Data
public class HlwFjxxModel {

    /**
     * 附件id
     */
    private String fjid;

    /**
     * 附件名称
     */
    private String fjmc;
    /**
     * 项目id
     */
    private String xmid;
    /**
     * 附件类型
     * 字典项目附件类型字典
     */
    private String fjlx;
    /**
     * 文件地址路径
     */
    private String filepath;

    /**
     * 文件名称
     */
    private String filemc;

    /**
     * 创建时间
     */
    private Date createDate;
}
