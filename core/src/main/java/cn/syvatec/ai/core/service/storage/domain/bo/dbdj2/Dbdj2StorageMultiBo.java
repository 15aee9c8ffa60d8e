package cn.syvatec.ai.core.service.storage.domain.bo.dbdj2;

import lombok.Data;

/**
 * @description: 东北登记2.0 新建目录/文件上传请求数据
 **/
@Data
public class Dbdj2StorageMultiBo {
    /**
     * 上级目录id
     */
    private String id;
    /**
     * 业务id
     */
    private String ywid;
    /**
     * 目录名称或文件名称
     */
    private String name;
    /**
     * 重名处理方式
     */
    private String rename;
    /**
     * 目录名称
     */
    private String flodername;
    /**
     * 文件内容（Base64）
     */
    private String file;
}
