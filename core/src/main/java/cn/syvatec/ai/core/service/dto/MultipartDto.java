/*
 * Upload parameters for cloud storage: target space, parent node, uploader and original file name,
 * plus the calling client's id.
 */
package cn.syvatec.ai.core.service.dto;

import lombok.Data;

/**
 * @description: 云存储上传参数
 **/
@Data
public class MultipartDto {

    private String clientId;
    /**
     * 存储空间
     */
    private String spaceCode;
    /**
     * 上级节点id
     */
    private String nodeId;
    /**
     * 上传人
     */
    private String owner;
    /**
     * 文件名
     */
    private String originalFilename;
}
