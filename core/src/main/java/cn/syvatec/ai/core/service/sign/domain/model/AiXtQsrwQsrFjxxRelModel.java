/*
 * Holds one link row that ties an attachment to a signer within a signing task. It does so through
 * its fjxxid and qsrid string fields, the names the attachment and signer models use for their
 * keys, alongside its own relid, qsrwid and lsh. It carries only data: setters store whatever they
 * are given, null included, and nothing checks that the referenced records exist or belong to the
 * same task. equals, hashCode and toString all cover the five fields.
 */
package cn.syvatec.ai.core.service.sign.domain.model;

/**
 * 签署任务所需附件信息与签署人信息关联模型实体类
 */
public class AiXtQsrwQsrFjxxRelModel {

    /**
     * 主键
     */
    private String relid;

    /**
     * 签署任务id
     */
    private String qsrwid;

    /**
     * 流水号
     */
    private String lsh;

    /**
     * 附件信息id
     */
    private String fjxxid;

    /**
     * 签署人id
     */
    private String qsrid;

    /**
     * relid
     * @return relid
     */
    public String getRelid() {
        return this.relid;
    }

    /**
     * qsrwid
     * @return qsrwid
     */
    public String getQsrwid() {
        return this.qsrwid;
    }

    /**
     * lsh
     * @return lsh
     */
    public String getLsh() {
        return this.lsh;
    }

    /**
     * fjxxid
     * @return fjxxid
     */
    public String getFjxxid() {
        return this.fjxxid;
    }

    /**
     * qsrid
     * @return qsrid
     */
    public String getQsrid() {
        return this.qsrid;
    }

    /**
     * relid
     *
     * @param relid relid
     */
    public void setRelid(String relid) {
        this.relid = relid;
    }

    /**
     * qsrwid
     * @param qsrwid qsrwid
     */
    public void setQsrwid(String qsrwid) {
        this.qsrwid = qsrwid;
    }

    /**
     * lsh
     * @param lsh lsh
     */
    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    /**
     * fjxxid
     * @param fjxxid fjxxid
     */
    public void setFjxxid(String fjxxid) {
        // Stored as given. The link to an attachment exists only through an equal string, so a
        // mistyped id connects to nothing without any error here.
        this.fjxxid = fjxxid;
    }

    /**
     * qsrid
     * @param qsrid qsrid
     */
    public void setQsrid(String qsrid) {
        this.qsrid = qsrid;
    }

    /**
     * Equality needs all five fields to match, relid included. Two links that join the same
     * attachment and signer but carry different relid values are therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AiXtQsrwQsrFjxxRelModel)) return false;
        AiXtQsrwQsrFjxxRelModel other = (AiXtQsrwQsrFjxxRelModel) o;
        // Calling canEqual on the other object lets a subclass refuse equality, so both directions
        // of equals give the same answer.
        if (!other.canEqual(this)) return false;
        Object this$relid = getRelid(), other$relid = other.getRelid();
        if ((this$relid == null) ? other$relid != null : !this$relid.equals(other$relid)) return false;
        Object this$qsrwid = getQsrwid(), other$qsrwid = other.getQsrwid();
        if ((this$qsrwid == null) ? other$qsrwid != null : !this$qsrwid.equals(other$qsrwid)) return false;
        Object this$lsh = getLsh(), other$lsh = other.getLsh();
        if ((this$lsh == null) ? other$lsh != null : !this$lsh.equals(other$lsh)) return false;
        Object this$fjxxid = getFjxxid(), other$fjxxid = other.getFjxxid();
        if ((this$fjxxid == null) ? other$fjxxid != null : !this$fjxxid.equals(other$fjxxid)) return false;
        Object this$qsrid = getQsrid(), other$qsrid = other.getQsrid();
        return !((this$qsrid == null) ? other$qsrid != null : !this$qsrid.equals(other$qsrid));
    }

    
    protected boolean canEqual(Object other) {
        return other instanceof AiXtQsrwQsrFjxxRelModel;
    }

    @Override
    public int hashCode() {
        // Computes result*59 plus each field's hash in the order relid, qsrwid, lsh, fjxxid,
        // qsrid, using 43 for null. With all fields null this yields 1244954382. Mutating a field
        // while the object is a hash key makes it unfindable.
        int result = 1;
        Object $relid = getRelid();
        result = result * 59 + (($relid == null) ? 43 : $relid.hashCode());
        Object $qsrwid = getQsrwid();
        result = result * 59 + (($qsrwid == null) ? 43 : $qsrwid.hashCode());
        Object $lsh = getLsh();
        result = result * 59 + (($lsh == null) ? 43 : $lsh.hashCode());
        Object $fjxxid = getFjxxid();
        result = result * 59 + (($fjxxid == null) ? 43 : $fjxxid.hashCode());
        Object $qsrid = getQsrid();
        return result * 59 + (($qsrid == null) ? 43 : $qsrid.hashCode());
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order through the getters; null fields show as the text
        // null.
        return "AiXtQsrwQsrFjxxRelModel(relid=" + getRelid() + ", qsrwid=" + getQsrwid() + ", lsh=" + getLsh() +
                ", fjxxid=" +
                getFjxxid() + ", qsrid=" + getQsrid() + ")";
    }
}
