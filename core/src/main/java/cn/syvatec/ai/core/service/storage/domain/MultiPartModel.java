/*
 * Carries a file's bytes and metadata together with the node ids, folder names and flags that
 * storage operations read. Lombok's @Data generates the accessors, including isSfxz for the
 * boolean flag.
 */
package cn.syvatec.ai.core.service.storage.domain;

import java.util.List;
import java.util.Objects;

import lombok.Data;
import org.apache.commons.compress.utils.Lists;

/**
 * @ClassName MultiPartModel
 * @Description 文件传输实体类
 **/
@Data
public class MultiPartModel {

    private String fjid;

    private byte[] data;
    /**
     * 文件名
     */
    private String originalFilename;
    /**
     * 文件类型
     */
    private String contentType;
    /**
     * 文件大小
     */
    private long size;
    /**
     * 上级文件名，顺序从目录到文件从右侧递增
     */
    private List<String> folderNameList;
    /**
     * 上级文件夹id、上传根目录id
     */
    private String parentFolderNodeId;
    /**
     * 当前操作文件id
     */
    private String currentNodeId;
    /**
     * 上传人名称
     */
    private String uploadUser;
    /**
     * 存储空间类型
     */
    private String storeSpace;
    /**
     * 存储调用方标识
     */
    private String appId;

    private String tag;
    /**
     * 重名 默认重命名1
     */
    private Integer rename = 1;

    private String fileUrl;

    /**
     * Read by showFile, where true makes the response carry an attachment Content-Disposition
     * header.
     */
    private boolean sfxz;

    private String clientId;

    /**
     * Creates the list lazily on the first call, so a model with no parents added keeps a null
     * list.
     */
    public void addParentFolderName(String folderName){
        if(Objects.isNull(folderNameList)){
            this.folderNameList = Lists.newArrayList();
        }
        this.folderNameList.add(folderName);
    }

}
