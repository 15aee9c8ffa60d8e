/*
 * Holds five string fields for one attachment of a signing task. They are read and written only
 * through plain getters and setters that do no checking, so any field may be null. Equality,
 * hashing and the text form all cover every field and treat null as a value of its own, so two
 * instances match only when all five fields match.
 */
package cn.syvatec.ai.core.service.sign.domain.model;

/**
 * 签署任务所需附件信息模型实体类
 */
public class AiXtQsrwFjxxModel {

    /**
     * 主键
     */
    private String fjxxid;

    /**
     * 签署任务id
     */
    private String qsrwid;

    /**
     * 流水号
     */
    private String lsh;

    /**
     * 附件id
     */
    private String fjid;


    /**
     * 文件名称
     */
    private String fjmc;

    /**
     * fjxxid
     *
     * @return fjxxid
     */
    public String getFjxxid() {
        return this.fjxxid;
    }

    /**
     * qsrwid
     *
     * @return qsrwid
     */
    public String getQsrwid() {
        return this.qsrwid;
    }

    /**
     * lsh
     *
     * @return lsh
     */
    public String getLsh() {
        return this.lsh;
    }

    /**
     * fjid
     *
     * @return fjid
     */
    public String getFjid() {
        return this.fjid;
    }

    /**
     * fjmc
     *
     * @return fjmc
     */
    public String getFjmc() {
        return this.fjmc;
    }

    /**
     * fjxxid
     * @param fjxxid fjxxid
     */
    public void setFjxxid(String fjxxid) {
        this.fjxxid = fjxxid;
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
     * fjid
     * @param fjid fjid
     */
    public void setFjid(String fjid) {
        this.fjid = fjid;
    }

    /**
     * fjmc
     * @param fjmc fjmc
     */
    public void setFjmc(String fjmc) {
        this.fjmc = fjmc;
    }

    /**
     * Compares the fields in declaration order and stops at the first mismatch. A null field
     * equals only a null field on the other side.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AiXtQsrwFjxxModel)) return false;
        AiXtQsrwFjxxModel other = (AiXtQsrwFjxxModel) o;
        // Asking the other object's canEqual lets a subclass that overrides canEqual refuse
        // equality with a plain instance, which keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual(this)) return false;
        Object this$fjxxid = getFjxxid(), other$fjxxid = other.getFjxxid();
        if ((this$fjxxid == null) ? other$fjxxid != null : !this$fjxxid.equals(other$fjxxid)) return false;
        Object this$qsrwid = getQsrwid(), other$qsrwid = other.getQsrwid();
        if ((this$qsrwid == null) ? other$qsrwid != null : !this$qsrwid.equals(other$qsrwid)) return false;
        Object this$lsh = getLsh(), other$lsh = other.getLsh();
        if ((this$lsh == null) ? other$lsh != null : !this$lsh.equals(other$lsh)) return false;
        Object this$fjid = getFjid(), other$fjid = other.getFjid();
        if ((this$fjid == null) ? other$fjid != null : !this$fjid.equals(other$fjid)) return false;
        Object this$fjmc = getFjmc(), other$fjmc = other.getFjmc();
        return !((this$fjmc == null) ? other$fjmc != null : !this$fjmc.equals(other$fjmc));
    }

    
    /**
     * A subclass that adds fields needs to override this to test for its own type; otherwise
     * equals stops being symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AiXtQsrwFjxxModel;
    }

    /**
     * The hash depends on mutable fields, so calling a setter after the object is put in a HashSet
     * or used as a HashMap key makes later lookups miss it.
     */
    @Override
    public int hashCode() {
        // Starts at 1 and folds in each field as result*59 plus its hash, using 43 for null. With
        // every field null the steps give 102, 6061, 357642, 21100921 and finally 1244954382.
        int result = 1;
        Object $fjxxid = getFjxxid();
        result = result * 59 + (($fjxxid == null) ? 43 : $fjxxid.hashCode());
        Object $qsrwid = getQsrwid();
        result = result * 59 + (($qsrwid == null) ? 43 : $qsrwid.hashCode());
        Object $lsh = getLsh();
        result = result * 59 + (($lsh == null) ? 43 : $lsh.hashCode());
        Object $fjid = getFjid();
        result = result * 59 + (($fjid == null) ? 43 : $fjid.hashCode());
        Object $fjmc = getFjmc();
        return result * 59 + (($fjmc == null) ? 43 : $fjmc.hashCode());
    }

    @Override
    public String toString() {
        // Prints every field through its getter in declaration order, so a null field appears as
        // the text null.
        return "AiXtQsrwFjxxModel(fjxxid=" + getFjxxid() + ", qsrwid=" + getQsrwid() + ", lsh=" + getLsh() + ", fjid=" +
                getFjid() + ", fjmc=" + getFjmc() + ")";
    }
}
