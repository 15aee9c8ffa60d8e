/*
 * Holds eleven independent String fields, each with a plain getter and a setter that stores its
 * argument as given. It provides value equality, a matching hash and a readable string over all
 * eleven fields. Nothing in the class validates, trims or links one field to another.
 */
package cn.syvatec.ai.core.service.storage.dto;

/**
 * Query filter shared by both repositories, so it carries the fields of HlwFjxmSaveDto plus fjid
 * and fjmc of HlwFjxxSaveDto; any field may be left null.
 */
public class FjxxQuery {
    /**
     * Each field below is named explicitly in equals, hashCode and toString, so adding, removing
     * or renaming one means editing all three, or two objects that differ only in that field will
     * compare equal.
     */
    private String fjlxmc;
    private String sqid;
    private String xmid;
    private String clfs;
    private String clys;
    private String fjlx;
    private String wjlx;
    private String cllx;
    private String slbh;
    private String fjid;
    private String fjmc;

    public String getFjlxmc() {
        return fjlxmc;
    }

    public String getSqid() {
        return sqid;
    }

    public String getXmid() {
        return xmid;
    }

    public String getClfs() {
        return clfs;
    }

    public String getClys() {
        return clys;
    }

    public String getFjlx() {
        return fjlx;
    }

    public String getWjlx() {
        return wjlx;
    }

    public String getCllx() {
        return cllx;
    }

    public String getSlbh() {
        return slbh;
    }

    public String getFjid() {
        return fjid;
    }

    public String getFjmc() {
        return fjmc;
    }

    public void setFjlxmc(String fjlxmc) {
        this.fjlxmc = fjlxmc;
    }

    public void setSqid(String sqid) {
        this.sqid = sqid;
    }

    public void setXmid(String xmid) {
        this.xmid = xmid;
    }

    public void setClfs(String clfs) {
        this.clfs = clfs;
    }

    public void setClys(String clys) {
        this.clys = clys;
    }

    public void setFjlx(String fjlx) {
        this.fjlx = fjlx;
    }

    public void setWjlx(String wjlx) {
        this.wjlx = wjlx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setSlbh(String slbh) {
        this.slbh = slbh;
    }

    public void setFjid(String fjid) {
        this.fjid = fjid;
    }

    public void setFjmc(String fjmc) {
        this.fjmc = fjmc;
    }

    /**
     * Checks identity first, then type, then lets the other object refuse through canEqual, then
     * compares the eleven fields pairwise and returns false at the first mismatch; two nulls count
     * as equal, but a null never matches an empty string.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof FjxxQuery)) return false;
        final FjxxQuery other = (FjxxQuery) o;
        // Asking other.canEqual(this) rather than this.canEqual(other) keeps equals symmetric when
        // a subclass overrides canEqual to accept only its own type: a plain FjxxQuery then cannot
        // claim equality with that subclass while the subclass denies it.
        if (!other.canEqual(this)) return false;
        final Object this$fjlxmc = this.getFjlxmc();
        final Object other$fjlxmc = other.getFjlxmc();
        if (this$fjlxmc == null ? other$fjlxmc != null : !this$fjlxmc.equals(other$fjlxmc)) return false;
        final Object this$sqid = this.getSqid();
        final Object other$sqid = other.getSqid();
        if (this$sqid == null ? other$sqid != null : !this$sqid.equals(other$sqid)) return false;
        final Object this$xmid = this.getXmid();
        final Object other$xmid = other.getXmid();
        if (this$xmid == null ? other$xmid != null : !this$xmid.equals(other$xmid)) return false;
        final Object this$clfs = this.getClfs();
        final Object other$clfs = other.getClfs();
        if (this$clfs == null ? other$clfs != null : !this$clfs.equals(other$clfs)) return false;
        final Object this$clys = this.getClys();
        final Object other$clys = other.getClys();
        if (this$clys == null ? other$clys != null : !this$clys.equals(other$clys)) return false;
        final Object this$fjlx = this.getFjlx();
        final Object other$fjlx = other.getFjlx();
        if (this$fjlx == null ? other$fjlx != null : !this$fjlx.equals(other$fjlx)) return false;
        final Object this$wjlx = this.getWjlx();
        final Object other$wjlx = other.getWjlx();
        if (this$wjlx == null ? other$wjlx != null : !this$wjlx.equals(other$wjlx)) return false;
        final Object this$cllx = this.getCllx();
        final Object other$cllx = other.getCllx();
        if (this$cllx == null ? other$cllx != null : !this$cllx.equals(other$cllx)) return false;
        final Object this$slbh = this.getSlbh();
        final Object other$slbh = other.getSlbh();
        if (this$slbh == null ? other$slbh != null : !this$slbh.equals(other$slbh)) return false;
        final Object this$fjid = this.getFjid();
        final Object other$fjid = other.getFjid();
        if (this$fjid == null ? other$fjid != null : !this$fjid.equals(other$fjid)) return false;
        final Object this$fjmc = this.getFjmc();
        final Object other$fjmc = other.getFjmc();
        if (this$fjmc == null ? other$fjmc != null : !this$fjmc.equals(other$fjmc)) return false;
        return true;
    }

    /**
     * This is a hook for subclasses. A subclass that adds fields should override it to return true
     * only for its own type, so equals stays symmetric and transitive.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof FjxxQuery;
    }

    /**
     * Folds each field into an int as result * 59 + fieldHash, using 43 for null, over the same
     * fields equals compares, so equal objects always hash equal. With every field null the
     * running value goes 1, 102, 6061, 357642 and onward, and int overflow simply wraps. Changing
     * any field after the object is stored in a HashSet or used as a HashMap key leaves it under
     * the old hash, where lookups no longer find it.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $fjlxmc = this.getFjlxmc();
        result = result * PRIME + ($fjlxmc == null ? 43 : $fjlxmc.hashCode());
        final Object $sqid = this.getSqid();
        result = result * PRIME + ($sqid == null ? 43 : $sqid.hashCode());
        final Object $xmid = this.getXmid();
        result = result * PRIME + ($xmid == null ? 43 : $xmid.hashCode());
        final Object $clfs = this.getClfs();
        result = result * PRIME + ($clfs == null ? 43 : $clfs.hashCode());
        final Object $clys = this.getClys();
        result = result * PRIME + ($clys == null ? 43 : $clys.hashCode());
        final Object $fjlx = this.getFjlx();
        result = result * PRIME + ($fjlx == null ? 43 : $fjlx.hashCode());
        final Object $wjlx = this.getWjlx();
        result = result * PRIME + ($wjlx == null ? 43 : $wjlx.hashCode());
        final Object $cllx = this.getCllx();
        result = result * PRIME + ($cllx == null ? 43 : $cllx.hashCode());
        final Object $slbh = this.getSlbh();
        result = result * PRIME + ($slbh == null ? 43 : $slbh.hashCode());
        final Object $fjid = this.getFjid();
        result = result * PRIME + ($fjid == null ? 43 : $fjid.hashCode());
        final Object $fjmc = this.getFjmc();
        result = result * PRIME + ($fjmc == null ? 43 : $fjmc.hashCode());
        return result;
    }

    /**
     * Prints every field by name and shows a null as the text null, so the output cannot tell a
     * null field from one holding the string "null".
     */
    @Override
    public String toString() {
        return "FjxxQuery(fjlxmc=" + this.getFjlxmc() + ", sqid=" + this.getSqid() + ", xmid=" + this.getXmid() + ", clfs=" + this.getClfs() + ", clys=" + this.getClys() + ", fjlx=" + this.getFjlx() + ", wjlx=" + this.getWjlx() + ", cllx=" + this.getCllx() + ", slbh=" + this.getSlbh() + ", fjid=" + this.getFjid() + ", fjmc=" + this.getFjmc() + ")";
    }
}
