/*
 * Holds the basic record of one signing task: five string fields plus a status of type WjQsztEnum
 * and a flag of type StatusEnum. Callers fill it through setters and read it through getters, none
 * of which check or convert values, so every field starts out null and may stay that way. equals,
 * hashCode and toString each walk the same eight fields in the same order. Adding a field means
 * updating all three to keep them consistent.
 */
package cn.syvatec.ai.core.service.sign.domain.model;

import cn.syvatec.ai.core.enums.StatusEnum;
import cn.syvatec.ai.core.enums.WjQsztEnum;

/**
 * 签署平台签署任务基本信息实体类
 */
public class AiXtQsrwModel {

    /**
     * 主键
     */
    private String qsrwid;

    /**
     * 流水号
     */
    private String lsh;

    /**
     * 签署来源
     */
    private String qsly;

    /**
     * 受理编号
     */
    private String slbh;

    /**
     * 业务类型
     */
    private String ywlx;

    /**
     * 签署状态
     */
    private WjQsztEnum qszt;

    /**
     * 签署失败原因
     */
    private String qssbyy;

    /**
     * 是否存在附件
     */
    private StatusEnum sfczfj;

    /**
     * 签署任务id
     * @return qsrwid
     */
    public String getQsrwid() {
        return this.qsrwid;
    }

    /**
     * 流水号
     * @return lsh
     */
    public String getLsh() {
        return this.lsh;
    }

    /**
     * 签署来源
     * @return qsly
     */
    public String getQsly() {
        return this.qsly;
    }

    /**
     * 受理编号
     * @return slbh
     */
    public String getSlbh() {
        return this.slbh;
    }

    /**
     * 业务类型
     * @return ywlx
     */
    public String getYwlx() {
        return this.ywlx;
    }

    /**
     * 签署状态
     * @return qszt
     */
    public WjQsztEnum getQszt() {
        return this.qszt;
    }

    /**
     * 签署失败原因
     * @return qssbyy
     */
    public String getQssbyy() {
        return this.qssbyy;
    }

    /**
     * 是否存在附件
     * @return sfczfj
     */
    public StatusEnum getSfczfj() {
        return this.sfczfj;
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
     * qsly
     * @param qsly qsly
     */
    public void setQsly(String qsly) {
        this.qsly = qsly;
    }

    /**
     * slbh
     * @param slbh slbh
     */
    public void setSlbh(String slbh) {
        this.slbh = slbh;
    }

    /**
     * ywlx
     * @param ywlx ywlx
     */
    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    /**
     * qszt
     * @param qszt qszt
     */
    public void setQszt(WjQsztEnum qszt) {
        // Accepts any WjQsztEnum constant or null. No order between statuses is enforced here, so
        // any status may replace any other.
        this.qszt = qszt;
    }

    /**
     * qssbyy
     * @param qssbyy qssbyy
     */
    public void setQssbyy(String qssbyy) {
        // Kept apart from qszt: setting a status neither clears nor requires a reason, so an old
        // reason can remain after the status changes.
        this.qssbyy = qssbyy;
    }

    /**
     * sfczfj
     * @param sfczfj sfczfj
     */
    public void setSfczfj(StatusEnum sfczfj) {
        // The flag is an enum rather than a boolean, so null is a further possible state besides
        // its constants.
        this.sfczfj = sfczfj;
    }

    /**
     * Two tasks are equal only when all eight fields match, with null matching only null. The enum
     * fields compare by identity, since enum equals is reference equality.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AiXtQsrwModel)) return false;
        AiXtQsrwModel other = (AiXtQsrwModel) o;
        // Calls other.canEqual(this) so that a subclass overriding canEqual can decline, which
        // keeps equality symmetric between a subclass and this class.
        if (!other.canEqual(this)) return false;
        Object this$qsrwid = getQsrwid(), other$qsrwid = other.getQsrwid();
        if ((this$qsrwid == null) ? other$qsrwid != null : !this$qsrwid.equals(other$qsrwid)) return false;
        Object this$lsh = getLsh(), other$lsh = other.getLsh();
        if ((this$lsh == null) ? other$lsh != null : !this$lsh.equals(other$lsh)) return false;
        Object this$qsly = getQsly(), other$qsly = other.getQsly();
        if ((this$qsly == null) ? other$qsly != null : !this$qsly.equals(other$qsly)) return false;
        Object this$slbh = getSlbh(), other$slbh = other.getSlbh();
        if ((this$slbh == null) ? other$slbh != null : !this$slbh.equals(other$slbh)) return false;
        Object this$ywlx = getYwlx(), other$ywlx = other.getYwlx();
        if ((this$ywlx == null) ? other$ywlx != null : !this$ywlx.equals(other$ywlx)) return false;
        Object this$qszt = getQszt(), other$qszt = other.getQszt();
        if ((this$qszt == null) ? other$qszt != null : !this$qszt.equals(other$qszt)) return false;
        Object this$qssbyy = getQssbyy(), other$qssbyy = other.getQssbyy();
        if ((this$qssbyy == null) ? other$qssbyy != null : !this$qssbyy.equals(other$qssbyy)) return false;
        Object this$sfczfj = getSfczfj(), other$sfczfj = other.getSfczfj();
        return !((this$sfczfj == null) ? other$sfczfj != null : !this$sfczfj.equals(other$sfczfj));
    }

    
    /**
     * Subclasses that add fields need to override this with a test for their own type, or equals
     * loses symmetry.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AiXtQsrwModel;
    }

    @Override
    public int hashCode() {
        // Folds in the fields as result*59 plus each hash, using 43 for null. Eight rounds of
        // multiplying by 59 pass the int range, so the value wraps silently; this is harmless for
        // a hash. Changing a field after the object is stored as a hash key makes later lookups
        // miss it.
        int result = 1;
        Object $qsrwid = getQsrwid();
        result = result * 59 + (($qsrwid == null) ? 43 : $qsrwid.hashCode());
        Object $lsh = getLsh();
        result = result * 59 + (($lsh == null) ? 43 : $lsh.hashCode());
        Object $qsly = getQsly();
        result = result * 59 + (($qsly == null) ? 43 : $qsly.hashCode());
        Object $slbh = getSlbh();
        result = result * 59 + (($slbh == null) ? 43 : $slbh.hashCode());
        Object $ywlx = getYwlx();
        result = result * 59 + (($ywlx == null) ? 43 : $ywlx.hashCode());
        // Enum hashCode is the identity hash inherited from Object, so this term, and the total,
        // can differ between JVM runs. Do not persist these hashes or compare them across
        // processes.
        Object $qszt = getQszt();
        result = result * 59 + (($qszt == null) ? 43 : $qszt.hashCode());
        Object $qssbyy = getQssbyy();
        result = result * 59 + (($qssbyy == null) ? 43 : $qssbyy.hashCode());
        Object $sfczfj = getSfczfj();
        return result * 59 + (($sfczfj == null) ? 43 : $sfczfj.hashCode());
    }

    @Override
    public String toString() {
        // Builds the text from the getters in field order. Enum fields print through their own
        // toString, which is the constant name unless WjQsztEnum or StatusEnum overrides it.
        return "AiXtQsrwModel(qsrwid=" + getQsrwid() + ", lsh=" + getLsh() + ", qsly=" + getQsly() + ", slbh=" +
                getSlbh() + ", ywlx=" + getYwlx() + ", qszt=" + getQszt() + ", qssbyy=" + getQssbyy() + ", sfczfj=" +
                getSfczfj() + ")";
    }
}
