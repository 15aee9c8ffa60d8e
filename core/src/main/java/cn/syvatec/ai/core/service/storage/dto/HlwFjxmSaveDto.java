/*
 * Carries nine String values of the type saveFjxm accepts, each with a plain getter and a setter
 * that stores its argument unchanged. It also provides value-based equals, hashCode and toString
 * over those same nine fields. Its fields are the ones in FjxxQuery minus fjid and fjmc, yet the
 * two classes never compare equal, because equals first requires an HlwFjxmSaveDto.
 */
package cn.syvatec.ai.core.service.storage.dto;

/**
 * Input for saving a record through AiViewHlwFjxmRepository.saveFjxm; a blank xmid is generated on
 * save, and the saved record comes back on the returned model.
 */
public class HlwFjxmSaveDto {
    /**
     * Each field is named explicitly in equals, hashCode and toString, so a new field must be
     * added to all three, or two instances differing only in it will compare equal.
     */
    private String xmid;
    private String sqid;
    private String clfs;
    private String clys;
    private String fjlxmc;
    private String fjlx;
    private String wjlx;
    private String cllx;
    private String slbh;

    public String getXmid() {
        return xmid;
    }

    public String getSqid() {
        return sqid;
    }

    public String getClfs() {
        return clfs;
    }

    public String getClys() {
        return clys;
    }

    public String getFjlxmc() {
        return fjlxmc;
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

    public void setXmid(String xmid) {
        this.xmid = xmid;
    }

    public void setSqid(String sqid) {
        this.sqid = sqid;
    }

    public void setClfs(String clfs) {
        this.clfs = clfs;
    }

    public void setClys(String clys) {
        this.clys = clys;
    }

    public void setFjlxmc(String fjlxmc) {
        this.fjlxmc = fjlxmc;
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

    /**
     * Equality covers all nine fields by value, with nulls equal to nulls, in declaration order.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof HlwFjxmSaveDto)) return false;
        final HlwFjxmSaveDto other = (HlwFjxmSaveDto) o;
        // Calling canEqual on the other object lets a subclass that narrows canEqual refuse
        // equality with a plain HlwFjxmSaveDto, so the result is the same whichever side equals is
        // called on.
        if (!other.canEqual(this)) return false;
        final Object this$xmid = this.getXmid();
        final Object other$xmid = other.getXmid();
        // A null xmid matches only another null xmid, so the same DTO before and after its xmid is
        // set does not compare equal to its earlier copy.
        if (this$xmid == null ? other$xmid != null : !this$xmid.equals(other$xmid)) return false;
        final Object this$sqid = this.getSqid();
        final Object other$sqid = other.getSqid();
        if (this$sqid == null ? other$sqid != null : !this$sqid.equals(other$sqid)) return false;
        final Object this$clfs = this.getClfs();
        final Object other$clfs = other.getClfs();
        if (this$clfs == null ? other$clfs != null : !this$clfs.equals(other$clfs)) return false;
        final Object this$clys = this.getClys();
        final Object other$clys = other.getClys();
        if (this$clys == null ? other$clys != null : !this$clys.equals(other$clys)) return false;
        final Object this$fjlxmc = this.getFjlxmc();
        final Object other$fjlxmc = other.getFjlxmc();
        if (this$fjlxmc == null ? other$fjlxmc != null : !this$fjlxmc.equals(other$fjlxmc)) return false;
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
        return true;
    }

    /**
     * A subclass that adds state should override this to accept only its own type; returning true
     * for any HlwFjxmSaveDto is what lets two plain instances be equal.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof HlwFjxmSaveDto;
    }

    /**
     * Combines the nine fields in order as result * 59 + hash, with 43 for null. Example with sqid
     * "a" and everything else null: xmid turns 1 into 102, then sqid gives 102 * 59 + 97 = 6115,
     * since "a".hashCode() is 97. Order matters, so the same value in xmid instead of sqid yields
     * a different hash. Mutating an instance held in a hash-based collection strands it under its
     * old hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $xmid = this.getXmid();
        result = result * PRIME + ($xmid == null ? 43 : $xmid.hashCode());
        final Object $sqid = this.getSqid();
        result = result * PRIME + ($sqid == null ? 43 : $sqid.hashCode());
        final Object $clfs = this.getClfs();
        result = result * PRIME + ($clfs == null ? 43 : $clfs.hashCode());
        final Object $clys = this.getClys();
        result = result * PRIME + ($clys == null ? 43 : $clys.hashCode());
        final Object $fjlxmc = this.getFjlxmc();
        result = result * PRIME + ($fjlxmc == null ? 43 : $fjlxmc.hashCode());
        final Object $fjlx = this.getFjlx();
        result = result * PRIME + ($fjlx == null ? 43 : $fjlx.hashCode());
        final Object $wjlx = this.getWjlx();
        result = result * PRIME + ($wjlx == null ? 43 : $wjlx.hashCode());
        final Object $cllx = this.getCllx();
        result = result * PRIME + ($cllx == null ? 43 : $cllx.hashCode());
        final Object $slbh = this.getSlbh();
        result = result * PRIME + ($slbh == null ? 43 : $slbh.hashCode());
        return result;
    }

    /**
     * Output follows this class's declaration order, starting at xmid, whereas FjxxQuery's starts
     * at fjlxmc, so the two strings list shared values in a different sequence.
     */
    @Override
    public String toString() {
        return "HlwFjxmSaveDto(xmid=" + this.getXmid() + ", sqid=" + this.getSqid() + ", clfs=" + this.getClfs() + ", clys=" + this.getClys() + ", fjlxmc=" + this.getFjlxmc() + ", fjlx=" + this.getFjlx() + ", wjlx=" + this.getWjlx() + ", cllx=" + this.getCllx() + ", slbh=" + this.getSlbh() + ")";
    }
}
