/*
 * Request data to create folders in a given space for a given client.
 */
package cn.syvatec.ai.core.service.storage.domain.bo.gtcloud;

import lombok.Data;

/**
 * @description: 国图云存储 新建目录请求数据
 **/
@Data
public class GtCloudStorageFolderBo {

    private String spaceId;

    private String clientId;
    /**
     * 目录名称，逗号分隔
     */
    private String names;
}
