/*
 * Holds one signer of a signing task. It has ids linking it to the task, name, document and phone
 * fields each paired with a separate masked variant, a signing order, a signing address, a
 * WjQsztEnum status and a failure reason. All fifteen fields are set and read through plain
 * accessors that neither check nor derive anything. The masked fields are not computed from their
 * unmasked counterparts here and must be filled by the caller. equals, hashCode and toString each
 * cover all fifteen fields in declaration order.
 */
package cn.syvatec.ai.core.service.sign.domain.model;

import cn.syvatec.ai.core.enums.WjQsztEnum;

/**
 * 签署平台签署任务签署人信息实体类
 */
public class AiXtQsrwQsrModel {

    /**
     * 主键
     */
    private String qsrid;

    /**
     * 签署任务id
     */
    private String qsrwid;

    /**
     * 流水号
     */
    private String lsh;

    /**
     * 姓名
     */
    private String xm;

    /**
     * 姓名掩码
     */
    private String xmtm;

    /**
     * 证件类型
     */
    private String zjlx;

    /**
     * 证件号
     */
    private String zjh;

    /**
     * 证件号掩码
     */
    private String zjhtm;

    /**
     * 签署人类别
     */
    private String qsrlb;

    /**
     * 联系电话
     */
    private String lxdh;

    /**
     * 联系电话掩码
     */
    private String lxdhtm;

    /**
     * 签名顺序
     */
    private String qmsx;

    /**
     * 签署地址
     */
    private String qsdz;

    /**
     * 签署状态
     */
    private WjQsztEnum qszt;

    /**
     * 签署失败原因
     */
    private String qssbyy;

    /**
     * qsrid
     * @return qsrid
     */
    public String getQsrid() {
        return this.qsrid;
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
     * xm
     * @return xm
     */
    public String getXm() {
        return this.xm;
    }

    /**
     * xmtm
     * @return xmtm
     */
    public String getXmtm() {
        return this.xmtm;
    }

    /**
     * zjlx
     * @return zjlx
     */
    public String getZjlx() {
        return this.zjlx;
    }

    /**
     * zjh
     * @return zjh
     */
    public String getZjh() {
        return this.zjh;
    }

    /**
     * zjhtm
     * @return zjhtm
     */
    public String getZjhtm() {
        return this.zjhtm;
    }

    /**
     * qsrlb
     * @return qsrlb
     */
    public String getQsrlb() {
        return this.qsrlb;
    }

    /**
     * lxdh
     * @return lxdh
     */
    public String getLxdh() {
        return this.lxdh;
    }

    /**
     * lxdhtm
     * @return lxdhtm
     */
    public String getLxdhtm() {
        return this.lxdhtm;
    }

    /**
     * qmsx
     * @return qmsx
     */
    public String getQmsx() {
        return this.qmsx;
    }

    /**
     * qsdz
     * @return qsdz
     */
    public String getQsdz() {
        return this.qsdz;
    }

    /**
     * qszt
     * @return qszt
     */
    public WjQsztEnum getQszt() {
        return this.qszt;
    }

    /**
     * qssbyy
     * @return qssbyy
     */
    public String getQssbyy() {
        return this.qssbyy;
    }

    /**
     * qsrid
     * @param qsrid qsrid
     */
    public void setQsrid(String qsrid) {
        this.qsrid = qsrid;
    }

    /**
     * qsrwid
     * @param qsrwid qsrwid
     */
    public void setQsrwid(String qsrwid) {
        // Nothing checks that this matches the qsrwid of an existing AiXtQsrwModel. The link to
        // the task exists only through equal strings.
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
     * xm
     * @param xm xm
     */
    public void setXm(String xm) {
        this.xm = xm;
    }

    /**
     * xmtm
     * @param xmtm xmtm
     */
    public void setXmtm(String xmtm) {
        // Stored as given. setXm does not touch this field, so the name and its masked form drift
        // apart if only one is updated.
        this.xmtm = xmtm;
    }

    /**
     * zjlx
     * @param zjlx zjlx
     */
    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    /**
     * zjh
     * @param zjh zjh
     */
    public void setZjh(String zjh) {
        this.zjh = zjh;
    }

    /**
     * zjhtm
     * @param zjhtm zjhtm
     */
    public void setZjhtm(String zjhtm) {
        // Independent of zjh, as with xmtm. Changing the number through setZjh leaves this value
        // as it was.
        this.zjhtm = zjhtm;
    }

    /**
     * qsrlb
     * @param qsrlb qsrlb
     */
    public void setQsrlb(String qsrlb) {
        this.qsrlb = qsrlb;
    }

    /**
     * lxdh
     * @param lxdh lxdh
     */
    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    /**
     * lxdhtm
     * @param lxdhtm lxdhtm
     */
    public void setLxdhtm(String lxdhtm) {
        // Not derived from lxdh. Each of the two must be set on its own whenever the phone number
        // changes.
        this.lxdhtm = lxdhtm;
    }

    /**
     * qmsx
     * @param qmsx qmsx
     */
    public void setQmsx(String qmsx) {
        // The order is kept as a String, so nothing here parses it or checks that it is a number.
        // Compared as strings, "10" sorts before "2", so numeric ordering needs an explicit parse.
        this.qmsx = qmsx;
    }

    /**
     * qsdz
     * @param qsdz qsdz
     */
    public void setQsdz(String qsdz) {
        this.qsdz = qsdz;
    }

    /**
     * qszt
     * @param qszt qszt
     */
    public void setQszt(WjQsztEnum qszt) {
        // This per-signer status is separate from the task-level status in AiXtQsrwModel. Setting
        // one does not change the other.
        this.qszt = qszt;
    }

    /**
     * qssbyy
     * @param qssbyy qssbyy
     */
    public void setQssbyy(String qssbyy) {
        // Independent of qszt. Setting a status neither clears nor requires a reason, so an
        // earlier reason can outlive a status change.
        this.qssbyy = qssbyy;
    }

    /**
     * All fifteen fields take part, masked ones included. Two signers with identical data still
     * differ if only one has xmtm filled in. Null matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AiXtQsrwQsrModel)) return false;
        AiXtQsrwQsrModel other = (AiXtQsrwQsrModel) o;
        // Calls other.canEqual(this) so that a subclass overriding canEqual can decline, keeping
        // a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual(this)) return false;
        Object this$qsrid = getQsrid(), other$qsrid = other.getQsrid();
        if ((this$qsrid == null) ? other$qsrid != null : !this$qsrid.equals(other$qsrid)) return false;
        Object this$qsrwid = getQsrwid(), other$qsrwid = other.getQsrwid();
        if ((this$qsrwid == null) ? other$qsrwid != null : !this$qsrwid.equals(other$qsrwid)) return false;
        Object this$lsh = getLsh(), other$lsh = other.getLsh();
        if ((this$lsh == null) ? other$lsh != null : !this$lsh.equals(other$lsh)) return false;
        Object this$xm = getXm(), other$xm = other.getXm();
        if ((this$xm == null) ? other$xm != null : !this$xm.equals(other$xm)) return false;
        Object this$xmtm = getXmtm(), other$xmtm = other.getXmtm();
        if ((this$xmtm == null) ? other$xmtm != null : !this$xmtm.equals(other$xmtm)) return false;
        Object this$zjlx = getZjlx(), other$zjlx = other.getZjlx();
        if ((this$zjlx == null) ? other$zjlx != null : !this$zjlx.equals(other$zjlx)) return false;
        Object this$zjh = getZjh(), other$zjh = other.getZjh();
        if ((this$zjh == null) ? other$zjh != null : !this$zjh.equals(other$zjh)) return false;
        Object this$zjhtm = getZjhtm(), other$zjhtm = other.getZjhtm();
        if ((this$zjhtm == null) ? other$zjhtm != null : !this$zjhtm.equals(other$zjhtm)) return false;
        Object this$qsrlb = getQsrlb(), other$qsrlb = other.getQsrlb();
        if ((this$qsrlb == null) ? other$qsrlb != null : !this$qsrlb.equals(other$qsrlb)) return false;
        Object this$lxdh = getLxdh(), other$lxdh = other.getLxdh();
        if ((this$lxdh == null) ? other$lxdh != null : !this$lxdh.equals(other$lxdh)) return false;
        Object this$lxdhtm = getLxdhtm(), other$lxdhtm = other.getLxdhtm();
        if ((this$lxdhtm == null) ? other$lxdhtm != null : !this$lxdhtm.equals(other$lxdhtm)) return false;
        Object this$qmsx = getQmsx(), other$qmsx = other.getQmsx();
        if ((this$qmsx == null) ? other$qmsx != null : !this$qmsx.equals(other$qmsx)) return false;
        Object this$qsdz = getQsdz(), other$qsdz = other.getQsdz();
        if ((this$qsdz == null) ? other$qsdz != null : !this$qsdz.equals(other$qsdz)) return false;
        // qszt is an enum, so this comparison is effectively reference equality between constants.
        Object this$qszt = getQszt(), other$qszt = other.getQszt();
        if ((this$qszt == null) ? other$qszt != null : !this$qszt.equals(other$qszt)) return false;
        Object this$qssbyy = getQssbyy(), other$qssbyy = other.getQssbyy();
        return !((this$qssbyy == null) ? other$qssbyy != null : !this$qssbyy.equals(other$qssbyy));
    }

    
    /**
     * Subclasses that add fields need to override this with a test for their own type, or equals
     * stops being symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AiXtQsrwQsrModel;
    }

    @Override
    public int hashCode() {
        // Uses the same scheme as the other models: result*59 plus each hash in field order, with
        // 43 for null. Across fifteen fields the product leaves the int range and wraps, which is
        // harmless for hashing. Because every field is mutable, updating one after the object is
        // stored in a HashSet or used as a HashMap key makes later lookups miss it.
        int result = 1;
        Object $qsrid = getQsrid();
        result = result * 59 + (($qsrid == null) ? 43 : $qsrid.hashCode());
        Object $qsrwid = getQsrwid();
        result = result * 59 + (($qsrwid == null) ? 43 : $qsrwid.hashCode());
        Object $lsh = getLsh();
        result = result * 59 + (($lsh == null) ? 43 : $lsh.hashCode());
        Object $xm = getXm();
        result = result * 59 + (($xm == null) ? 43 : $xm.hashCode());
        Object $xmtm = getXmtm();
        result = result * 59 + (($xmtm == null) ? 43 : $xmtm.hashCode());
        Object $zjlx = getZjlx();
        result = result * 59 + (($zjlx == null) ? 43 : $zjlx.hashCode());
        Object $zjh = getZjh();
        result = result * 59 + (($zjh == null) ? 43 : $zjh.hashCode());
        Object $zjhtm = getZjhtm();
        result = result * 59 + (($zjhtm == null) ? 43 : $zjhtm.hashCode());
        Object $qsrlb = getQsrlb();
        result = result * 59 + (($qsrlb == null) ? 43 : $qsrlb.hashCode());
        Object $lxdh = getLxdh();
        result = result * 59 + (($lxdh == null) ? 43 : $lxdh.hashCode());
        Object $lxdhtm = getLxdhtm();
        result = result * 59 + (($lxdhtm == null) ? 43 : $lxdhtm.hashCode());
        Object $qmsx = getQmsx();
        result = result * 59 + (($qmsx == null) ? 43 : $qmsx.hashCode());
        Object $qsdz = getQsdz();
        result = result * 59 + (($qsdz == null) ? 43 : $qsdz.hashCode());
        // Enum hashCode is the identity hash from Object, so this term, and therefore the whole
        // result, can change between JVM runs. Do not persist or share these hashes.
        Object $qszt = getQszt();
        result = result * 59 + (($qszt == null) ? 43 : $qszt.hashCode());
        Object $qssbyy = getQssbyy();
        return result * 59 + (($qssbyy == null) ? 43 : $qssbyy.hashCode());
    }

    @Override
    public String toString() {
        // Concatenates all fifteen fields through their getters in declaration order. Null fields
        // show as the text null, and qszt appears through the enum's toString.
        return "AiXtQsrwQsrModel(qsrid=" + getQsrid() + ", qsrwid=" + getQsrwid() + ", lsh=" + getLsh() + ", xm=" +
                getXm() + ", xmtm=" + getXmtm() + ", zjlx=" + getZjlx() + ", zjh=" + getZjh() + ", zjhtm=" + getZjhtm() +
                ", qsrlb=" + getQsrlb() + ", lxdh=" + getLxdh() + ", lxdhtm=" + getLxdhtm() + ", qmsx=" + getQmsx() +
                ", qsdz=" + getQsdz() + ", qszt=" + getQszt() + ", qssbyy=" + getQssbyy() + ")";
    }
}
