/*
 * Holds one stored file or folder as a serializable tree node, with its identity, owner, location,
 * version, share data, flags and timestamps. Nodes link upward through parent and downward through
 * children. addChild appends a child and, for any child that is not a folder, raises fileCount. It
 * does not set the child's parent, so callers link that side themselves. Both dates use the
 * "yyyy-MM-dd HH:mm:ss" pattern for Spring form binding and for Jackson JSON. The other members
 * store and return values with no checks.
 */
package cn.syvatec.ai.core.service.dto;

import cn.syvatec.ai.core.enums.FileTypeEnum;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * Carries data between service layers and their callers. The only logic lives in addChild; every
 * other method is a plain accessor.
 */
public class StorageDto implements Serializable {
    private String id;

    private String clientId;

    private String spaceId;

    private Integer enabled;

    private Integer type;

    private String name;

    private String owner;

    private String path;

    private String downUrl;

    private Integer weight;

    private String currentKey;

    private String updatedBy;

    /**
     * This is a primitive, so an unset version reads as 0 rather than null. fileSize below behaves
     * the same way.
     */
    private long currentVersion;

    /**
     * This is boxed, so it can be null when no ordering was assigned.
     */
    private Long sortOrder;

    private long fileSize;

    private String fileType;

    private String storeType;

    private StorageDto parent;

    private List<StorageDto> children;

    /**
     * Stays null until the first non-folder child goes through addChild, or until setFileCount is
     * called.
     */
    private Long fileCount;

    private ShareDto share;

    private String idPath;

    private String tag;

    private String fromWhere;

    private String authorities;

    /**
     * 存储位置
     */
    private String repositoryUrl;

    /**
     * 部署
     */
    private boolean deployed;
    /**
     * 选中
     */
    private boolean checked;

    /**
     * The same pattern is used for binding request parameters and for JSON, so both inputs and
     * outputs must match it exactly.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createAt;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date updateAt;

    private String copyFromWhere;

    /**
     * Appends storageDto to this node's children and counts it when it is a file.
     */
    public void addChild(StorageDto storageDto) {
        // Also true for an empty list set through setChildren. In that case the field is replaced
        // by a new LinkedList, and the list the caller passed in is not changed.
        if (CollectionUtils.isEmpty(children)) {
            children = Lists.newLinkedList();
            children.add(storageDto);
        } else {
            children.add(storageDto);
        }

        // Folders are added to children but not counted. Starting from a null count, adding a
        // folder and then two files gives three children and a fileCount of 2. Only direct
        // children are counted, not files deeper in the tree.
        if (storageDto.getType() != FileTypeEnum.FOLDER.getType()) {
            // For a Long, ObjectUtils.isEmpty is true only when the value is null, so this starts
            // the count at 1 on the first file.
            if (ObjectUtils.isEmpty(fileCount)) {
                fileCount = 1L;
            } else {
                fileCount++;
            }
        }

    }

    public void setId(String id) {
        this.id = id;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public void setEnabled(Integer enabled) {
        this.enabled = enabled;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public void setCurrentKey(String currentKey) {
        this.currentKey = currentKey;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setCurrentVersion(long currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setSortOrder(Long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public void setParent(StorageDto parent) {
        this.parent = parent;
    }

    /**
     * Stores the list as given, and fileCount is not recalculated from it. A later addChild
     * appends into this same list when it is non-empty, so the list must allow adds.
     */
    public void setChildren(List<StorageDto> children) {
        this.children = children;
    }

    /**
     * Overrides any count built up by addChild. Children added after this continue counting from
     * the value set here.
     */
    public void setFileCount(Long fileCount) {
        this.fileCount = fileCount;
    }

    public void setShare(ShareDto share) {
        this.share = share;
    }

    public void setIdPath(String idPath) {
        this.idPath = idPath;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public void setAuthorities(String authorities) {
        this.authorities = authorities;
    }

    public void setRepositoryUrl(String repositoryUrl) {
        this.repositoryUrl = repositoryUrl;
    }

    public void setDeployed(boolean deployed) {
        this.deployed = deployed;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Repeats the field's JSON pattern on the setter, so deserialization through this method
     * parses the same format.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    public void setCopyFromWhere(String copyFromWhere) {
        this.copyFromWhere = copyFromWhere;
    }

    public String getId() {
        return id;
    }

    public String getClientId() {
        return clientId;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public Integer getEnabled() {
        return enabled;
    }

    public Integer getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public String getPath() {
        return path;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public Integer getWeight() {
        return weight;
    }

    public String getCurrentKey() {
        return currentKey;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public long getCurrentVersion() {
        return currentVersion;
    }

    public Long getSortOrder() {
        return sortOrder;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getStoreType() {
        return storeType;
    }

    public StorageDto getParent() {
        return parent;
    }

    /**
     * Returns the live list, or null if no child was ever added or set. Changes made through it
     * skip the fileCount update in addChild.
     */
    public List<StorageDto> getChildren() {
        return children;
    }

    public Long getFileCount() {
        return fileCount;
    }

    public ShareDto getShare() {
        return share;
    }

    public String getIdPath() {
        return idPath;
    }

    public String getTag() {
        return tag;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public String getAuthorities() {
        return authorities;
    }

    public String getRepositoryUrl() {
        return repositoryUrl;
    }

    /**
     * Uses the "is" prefix for a primitive boolean, so bean and JSON tools see the property as
     * "deployed". isChecked follows the same rule.
     */
    public boolean isDeployed() {
        return deployed;
    }

    public boolean isChecked() {
        return checked;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public Date getUpdateAt() {
        return updateAt;
    }

    public String getCopyFromWhere() {
        return copyFromWhere;
    }
}
