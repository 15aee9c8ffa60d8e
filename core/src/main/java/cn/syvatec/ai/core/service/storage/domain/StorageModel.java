/*
 * Describes one stored folder or file with its name, path, download link, size, type and
 * timestamps; sfwjj tells folders from files.
 */
package cn.syvatec.ai.core.service.storage.domain;

import cn.syvatec.ai.core.enums.FileTypeEnum;
import cn.syvatec.ai.core.utils.json.ZdEnumDeserializeHandler;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * @description: 存储节点（文件夹或文件），通过 parent/children 组成树
 **/
@Data
public class StorageModel {

    private String id;
    /**
     * 名称
     */
    private String name;
    /**
     * 附件类型
     */
    private String tag;
    /**
     * 存储路径
     */
    private String path;

    private String owner;
    /**
     * 下载地址
     */
    private String downUrl;

    private String storeType;

    private String idPath;

    private String authorities;
    /**
     * 文件格式
     */
    private String wjgs;

    private int enabled;

    private int weight;
    /**
     * 文件大小（KB）
     */
    private long fileSize;
    /**
     * 文件类型，JSON 中为 FileTypeEnum 的代码，如 "0"
     */
    @JSONField(deserializeUsing = ZdEnumDeserializeHandler.class)
    private FileTypeEnum fileType;

    private Date createAt;

    private Date updateAt;

    /**
     * parent is the same type, so a node can hold the node above it.
     */
    private StorageModel parent;

    /**
     * Each child is again a StorageModel with its own children, to any depth.
     */
    private List<StorageModel> children;
    /**
     * 是否文件夹
     */
    private boolean sfwjj;
}
