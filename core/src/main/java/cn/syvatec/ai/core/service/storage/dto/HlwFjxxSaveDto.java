/*
 * Carries the seven values of the type insertFjxx accepts: six Strings and a creation Date. Each
 * has a plain accessor pair, and equals, hashCode and toString cover all seven by value.
 */
package cn.syvatec.ai.core.service.storage.dto;

import java.util.Date;

/**
 * Shares its field list with HlwFjxxOperateDto but not a type, so moving data between the two
 * means copying each field, and the compiler will not flag a field added to one and forgotten in
 * the other.
 */
public class HlwFjxxSaveDto {
    private String fjid;
    private String fjmc;
    private String xmid;
    private String fjlx;
    private String filepath;
    private String filemc;
    /**
     * The setter stores, and the getter returns, the same Date object, so a caller changing it
     * afterwards also changes this DTO's hash and equality.
     */
    private Date createDate;

    public String getFjid() {
        return fjid;
    }

    public String getFjmc() {
        return fjmc;
    }

    public String getXmid() {
        return xmid;
    }

    public String getFjlx() {
        return fjlx;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getFilemc() {
        return filemc;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setFjid(String fjid) {
        this.fjid = fjid;
    }

    public void setFjmc(String fjmc) {
        this.fjmc = fjmc;
    }

    public void setXmid(String xmid) {
        this.xmid = xmid;
    }

    public void setFjlx(String fjlx) {
        this.fjlx = fjlx;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setFilemc(String filemc) {
        this.filemc = filemc;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof HlwFjxxSaveDto)) return false;
        final HlwFjxxSaveDto other = (HlwFjxxSaveDto) o;
        // other.canEqual(this) lets a subclass refuse equality, keeping a.equals(b) and
        // b.equals(a) in agreement.
        if (!other.canEqual(this)) return false;
        final Object this$fjid = this.getFjid();
        final Object other$fjid = other.getFjid();
        // Checks run in declaration order and stop at the first differing field; a null field
        // matches only another null.
        if (this$fjid == null ? other$fjid != null : !this$fjid.equals(other$fjid)) return false;
        final Object this$fjmc = this.getFjmc();
        final Object other$fjmc = other.getFjmc();
        if (this$fjmc == null ? other$fjmc != null : !this$fjmc.equals(other$fjmc)) return false;
        final Object this$xmid = this.getXmid();
        final Object other$xmid = other.getXmid();
        if (this$xmid == null ? other$xmid != null : !this$xmid.equals(other$xmid)) return false;
        final Object this$fjlx = this.getFjlx();
        final Object other$fjlx = other.getFjlx();
        if (this$fjlx == null ? other$fjlx != null : !this$fjlx.equals(other$fjlx)) return false;
        final Object this$filepath = this.getFilepath();
        final Object other$filepath = other.getFilepath();
        if (this$filepath == null ? other$filepath != null : !this$filepath.equals(other$filepath)) return false;
        final Object this$filemc = this.getFilemc();
        final Object other$filemc = other.getFilemc();
        if (this$filemc == null ? other$filemc != null : !this$filemc.equals(other$filemc)) return false;
        final Object this$createDate = this.getCreateDate();
        final Object other$createDate = other.getCreateDate();
        // Two distinct Date instances for the same millisecond compare equal.
        if (this$createDate == null ? other$createDate != null : !this$createDate.equals(other$createDate))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof HlwFjxxSaveDto;
    }

    /**
     * Uses the same scheme of multiplying by 59 and adding 43 for null over the fields equals
     * compares. Example: fjid "b" (hash 98) with all else null gives 1 * 59 + 98 = 157 after fjid,
     * then 157 * 59 + 43 = 9306 after fjmc. Five more steps follow, and int arithmetic wraps on
     * overflow.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $fjid = this.getFjid();
        result = result * PRIME + ($fjid == null ? 43 : $fjid.hashCode());
        final Object $fjmc = this.getFjmc();
        result = result * PRIME + ($fjmc == null ? 43 : $fjmc.hashCode());
        final Object $xmid = this.getXmid();
        result = result * PRIME + ($xmid == null ? 43 : $xmid.hashCode());
        final Object $fjlx = this.getFjlx();
        result = result * PRIME + ($fjlx == null ? 43 : $fjlx.hashCode());
        final Object $filepath = this.getFilepath();
        result = result * PRIME + ($filepath == null ? 43 : $filepath.hashCode());
        final Object $filemc = this.getFilemc();
        result = result * PRIME + ($filemc == null ? 43 : $filemc.hashCode());
        final Object $createDate = this.getCreateDate();
        result = result * PRIME + ($createDate == null ? 43 : $createDate.hashCode());
        return result;
    }

    /**
     * createDate prints via Date.toString, in the default time zone and only to whole seconds, so
     * two dates a few milliseconds apart can print identically while equals still tells them
     * apart.
     */
    @Override
    public String toString() {
        return "HlwFjxxSaveDto(fjid=" + this.getFjid() + ", fjmc=" + this.getFjmc() + ", xmid=" + this.getXmid() + ", fjlx=" + this.getFjlx() + ", filepath=" + this.getFilepath() + ", filemc=" + this.getFilemc() + ", createDate=" + this.getCreateDate() + ")";
    }
}
