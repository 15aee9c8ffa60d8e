/*
 * Bundles eighteen mutable fields: two lists, one of SignFjxx entries and one of SignQsrxx
 * entries, and sixteen strings. Getters and setters read and write the fields directly with no
 * checks, defaults or copying, so whatever a consumer needs must be set by the caller. equals and
 * hashCode are value-based over all eighteen fields in declaration order, and toString prints each
 * of them.
 */
package cn.syvatec.ai.core.service.sign.domain.bo;

import java.util.List;

/**
 * @formatter:off
 */
public class SignCreateBO  {
    /**
     * 回调地址
     */
    private String hddz;

    /**
     * 发起认证证件号
     */
    private String fqrzjh;

    /**
     * Stored as given with no format check, null or empty included; the same holds for every
     * string field in this class.
     */
    private String slbh;

    /**
     * Equality of two BOs on this list goes through List.equals, so it depends on element order
     * and on SignFjxx's own equals.
     */
    private List<SignFjxx> fjxxList;

    /**
     * Like fjxxList, this is compared element by element in order, using SignQsrxx's equals.
     */
    private List<SignQsrxx> qsrxxList;

    private String lsh;

    /**
     * 是否意愿认证
     */
    private String sfyyrz;

    private String lcmc;

    /**
     * 意愿认证方式
     */
    private String yyrzfs;

    /**
     * 场地代码
     */
    private String csdm;

    /**
     * 坐落
     */
    private String zl;
    /**
     * 发送消息
     */
    private String sendMsg;
    /**
     * 用户类型
     */
    private String yhlx;
    /**
     * 签署来源
     */
    private String qsly;

    /**
     * 电子签名应用id
     */
    private String appId;

    /**
     * 电子签名秘钥
     */
    private String secert;

    /**
     * 长度小的地址
     */
    private String cdxdz;

    /**
     * 区域代码
     */
    private String qydm;

    public String getHddz() {
        return hddz;
    }

    public String getFqrzjh() {
        return fqrzjh;
    }

    public String getSlbh() {
        return slbh;
    }

    /**
     * Returns the list held by this object, not a copy, so edits made by the caller change this
     * BO's equals and hashCode.
     */
    public List<SignFjxx> getFjxxList() {
        return fjxxList;
    }

    public List<SignQsrxx> getQsrxxList() {
        return qsrxxList;
    }

    public String getLsh() {
        return lsh;
    }

    /**
     * Returned as the raw string; nothing here maps it to a boolean, so callers decide which
     * values count as yes.
     */
    public String getSfyyrz() {
        return sfyyrz;
    }

    public String getLcmc() {
        return lcmc;
    }

    public String getYyrzfs() {
        return yyrzfs;
    }

    public String getCsdm() {
        return csdm;
    }

    public String getZl() {
        return zl;
    }

    public String getSendMsg() {
        return sendMsg;
    }

    public String getYhlx() {
        return yhlx;
    }

    public String getQsly() {
        return qsly;
    }

    public String getAppId() {
        return appId;
    }

    public String getSecert() {
        return secert;
    }

    public String getCdxdz() {
        return cdxdz;
    }

    public String getQydm() {
        return qydm;
    }

    public void setHddz(String hddz) {
        this.hddz = hddz;
    }

    public void setFqrzjh(String fqrzjh) {
        this.fqrzjh = fqrzjh;
    }

    public void setSlbh(String slbh) {
        this.slbh = slbh;
    }

    /**
     * Keeps the caller's list reference; null is accepted, and equals treats it as different from
     * an empty list.
     */
    public void setFjxxList(List<SignFjxx> fjxxList) {
        this.fjxxList = fjxxList;
    }

    public void setQsrxxList(List<SignQsrxx> qsrxxList) {
        this.qsrxxList = qsrxxList;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public void setSfyyrz(String sfyyrz) {
        this.sfyyrz = sfyyrz;
    }

    public void setLcmc(String lcmc) {
        this.lcmc = lcmc;
    }

    public void setYyrzfs(String yyrzfs) {
        this.yyrzfs = yyrzfs;
    }

    public void setCsdm(String csdm) {
        this.csdm = csdm;
    }

    public void setZl(String zl) {
        this.zl = zl;
    }

    public void setSendMsg(String sendMsg) {
        this.sendMsg = sendMsg;
    }

    public void setYhlx(String yhlx) {
        this.yhlx = yhlx;
    }

    public void setQsly(String qsly) {
        this.qsly = qsly;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSecert(String secert) {
        this.secert = secert;
    }

    public void setCdxdz(String cdxdz) {
        this.cdxdz = cdxdz;
    }

    public void setQydm(String qydm) {
        this.qydm = qydm;
    }

    /**
     * Walks the eighteen fields in declaration order and returns false at the first mismatch, so a
     * differing hddz is found before either list is compared; a null field matches only another
     * null.
     */
    @Override
    public boolean equals(Object o) {
        // Identity short-circuit: the same object is equal without any field being read.
        if (o == this) return true;
        if (!(o instanceof SignCreateBO)) return false;
        final SignCreateBO other = (SignCreateBO) o;
        // Asks the other object rather than this one, so a subclass whose canEqual rejects plain
        // SignCreateBO makes equality fail whichever side equals is called on.
        if (!other.canEqual(this)) return false;
        final Object this$hddz = this.getHddz();
        final Object other$hddz = other.getHddz();
        if (this$hddz == null ? other$hddz != null : !this$hddz.equals(other$hddz)) return false;
        final Object this$fqrzjh = this.getFqrzjh();
        final Object other$fqrzjh = other.getFqrzjh();
        if (this$fqrzjh == null ? other$fqrzjh != null : !this$fqrzjh.equals(other$fqrzjh)) return false;
        final Object this$slbh = this.getSlbh();
        final Object other$slbh = other.getSlbh();
        if (this$slbh == null ? other$slbh != null : !this$slbh.equals(other$slbh)) return false;
        final Object this$fjxxList = this.getFjxxList();
        final Object other$fjxxList = other.getFjxxList();
        if (this$fjxxList == null ? other$fjxxList != null : !this$fjxxList.equals(other$fjxxList)) return false;
        final Object this$qsrxxList = this.getQsrxxList();
        final Object other$qsrxxList = other.getQsrxxList();
        if (this$qsrxxList == null ? other$qsrxxList != null : !this$qsrxxList.equals(other$qsrxxList)) return false;
        final Object this$lsh = this.getLsh();
        final Object other$lsh = other.getLsh();
        if (this$lsh == null ? other$lsh != null : !this$lsh.equals(other$lsh)) return false;
        final Object this$sfyyrz = this.getSfyyrz();
        final Object other$sfyyrz = other.getSfyyrz();
        if (this$sfyyrz == null ? other$sfyyrz != null : !this$sfyyrz.equals(other$sfyyrz)) return false;
        final Object this$lcmc = this.getLcmc();
        final Object other$lcmc = other.getLcmc();
        if (this$lcmc == null ? other$lcmc != null : !this$lcmc.equals(other$lcmc)) return false;
        final Object this$yyrzfs = this.getYyrzfs();
        final Object other$yyrzfs = other.getYyrzfs();
        if (this$yyrzfs == null ? other$yyrzfs != null : !this$yyrzfs.equals(other$yyrzfs)) return false;
        final Object this$csdm = this.getCsdm();
        final Object other$csdm = other.getCsdm();
        if (this$csdm == null ? other$csdm != null : !this$csdm.equals(other$csdm)) return false;
        final Object this$zl = this.getZl();
        final Object other$zl = other.getZl();
        if (this$zl == null ? other$zl != null : !this$zl.equals(other$zl)) return false;
        final Object this$sendMsg = this.getSendMsg();
        final Object other$sendMsg = other.getSendMsg();
        if (this$sendMsg == null ? other$sendMsg != null : !this$sendMsg.equals(other$sendMsg)) return false;
        final Object this$yhlx = this.getYhlx();
        final Object other$yhlx = other.getYhlx();
        if (this$yhlx == null ? other$yhlx != null : !this$yhlx.equals(other$yhlx)) return false;
        final Object this$qsly = this.getQsly();
        final Object other$qsly = other.getQsly();
        if (this$qsly == null ? other$qsly != null : !this$qsly.equals(other$qsly)) return false;
        final Object this$appId = this.getAppId();
        final Object other$appId = other.getAppId();
        if (this$appId == null ? other$appId != null : !this$appId.equals(other$appId)) return false;
        final Object this$secert = this.getSecert();
        final Object other$secert = other.getSecert();
        if (this$secert == null ? other$secert != null : !this$secert.equals(other$secert)) return false;
        final Object this$cdxdz = this.getCdxdz();
        final Object other$cdxdz = other.getCdxdz();
        if (this$cdxdz == null ? other$cdxdz != null : !this$cdxdz.equals(other$cdxdz)) return false;
        final Object this$qydm = this.getQydm();
        final Object other$qydm = other.getQydm();
        if (this$qydm == null ? other$qydm != null : !this$qydm.equals(other$qydm)) return false;
        return true;
    }

    /**
     * Accepts any SignCreateBO, subclasses included, unless a subclass overrides it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SignCreateBO;
    }

    @Override
    public int hashCode() {
        // Each of the eighteen fields folds in as result*59 plus its hash, with 43 for null. With
        // every field null the first steps give 102, then 6061; the int wraps silently well before
        // the last field, which only changes the value, not the contract.
        final int PRIME = 59;
        int result = 1;
        final Object $hddz = this.getHddz();
        result = result * PRIME + ($hddz == null ? 43 : $hddz.hashCode());
        final Object $fqrzjh = this.getFqrzjh();
        result = result * PRIME + ($fqrzjh == null ? 43 : $fqrzjh.hashCode());
        final Object $slbh = this.getSlbh();
        result = result * PRIME + ($slbh == null ? 43 : $slbh.hashCode());
        // List.hashCode combines element hashes in order, so reordering the entries changes the
        // result even when the same entries are present.
        final Object $fjxxList = this.getFjxxList();
        result = result * PRIME + ($fjxxList == null ? 43 : $fjxxList.hashCode());
        final Object $qsrxxList = this.getQsrxxList();
        result = result * PRIME + ($qsrxxList == null ? 43 : $qsrxxList.hashCode());
        final Object $lsh = this.getLsh();
        result = result * PRIME + ($lsh == null ? 43 : $lsh.hashCode());
        final Object $sfyyrz = this.getSfyyrz();
        result = result * PRIME + ($sfyyrz == null ? 43 : $sfyyrz.hashCode());
        final Object $lcmc = this.getLcmc();
        result = result * PRIME + ($lcmc == null ? 43 : $lcmc.hashCode());
        final Object $yyrzfs = this.getYyrzfs();
        result = result * PRIME + ($yyrzfs == null ? 43 : $yyrzfs.hashCode());
        final Object $csdm = this.getCsdm();
        result = result * PRIME + ($csdm == null ? 43 : $csdm.hashCode());
        final Object $zl = this.getZl();
        result = result * PRIME + ($zl == null ? 43 : $zl.hashCode());
        final Object $sendMsg = this.getSendMsg();
        result = result * PRIME + ($sendMsg == null ? 43 : $sendMsg.hashCode());
        final Object $yhlx = this.getYhlx();
        result = result * PRIME + ($yhlx == null ? 43 : $yhlx.hashCode());
        final Object $qsly = this.getQsly();
        result = result * PRIME + ($qsly == null ? 43 : $qsly.hashCode());
        final Object $appId = this.getAppId();
        result = result * PRIME + ($appId == null ? 43 : $appId.hashCode());
        final Object $secert = this.getSecert();
        result = result * PRIME + ($secert == null ? 43 : $secert.hashCode());
        final Object $cdxdz = this.getCdxdz();
        result = result * PRIME + ($cdxdz == null ? 43 : $cdxdz.hashCode());
        final Object $qydm = this.getQydm();
        result = result * PRIME + ($qydm == null ? 43 : $qydm.hashCode());
        // Equal objects always reach the same value because both methods read the same getters;
        // changing any field while the object is a hash key moves it to a different hash.
        return result;
    }

    /**
     * Concatenates all eighteen fields in declaration order; the lists print through their own
     * toString, which in turn uses each SignFjxx or SignQsrxx element's toString.
     */
    public String toString() {
        return "SignCreateBO(hddz=" + this.getHddz() + ", fqrzjh=" + this.getFqrzjh() + ", slbh=" + this.getSlbh() + ", fjxxList=" + this.getFjxxList() + ", qsrxxList=" + this.getQsrxxList() + ", lsh=" + this.getLsh() + ", sfyyrz=" + this.getSfyyrz() + ", lcmc=" + this.getLcmc() + ", yyrzfs=" + this.getYyrzfs() + ", csdm=" + this.getCsdm() + ", zl=" + this.getZl() + ", sendMsg=" + this.getSendMsg() + ", yhlx=" + this.getYhlx() + ", qsly=" + this.getQsly() + ", appId=" + this.getAppId() + ", secert=" + this.getSecert() + ", cdxdz=" + this.getCdxdz() + ", qydm=" + this.getQydm() + ")";
    }
}
