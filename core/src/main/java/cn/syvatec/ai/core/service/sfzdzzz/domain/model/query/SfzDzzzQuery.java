/*
 * Holds seven request fields, six strings and one list of strings, read and written directly by
 * getters and setters with no checks, defaults or copying. Equality and hashing are value-based
 * over all seven fields, so two queries with the same contents compare equal and hash alike, and
 * toString lists every field.
 */
package cn.syvatec.ai.core.service.sfzdzzz.domain.model.query;

import java.util.List;

/**
 *
 * 描述: 身份证电子证照 入参实体
 * @formatter:off
 */
public class SfzDzzzQuery  {
    /**
     * 姓名
     */
    private String xm;
    /**
     * 公民身份号码
     */
    private String zjh;
    /**
     * 电子证照材料种类
     */
    private List<String> dzzzclzlList;
    /**
     * 申请类型
     */
    private String sqlx;
    /**
     * 规划报审证号
     */
    private String ghhszh;
    /**
     * 规划证号
     */
    private String ghxkzh;
    /**
     * 竣工验收备案编号
     */
    private String jgysbabh;


    public String getXm() {
        return xm;
    }

    public String getZjh() {
        return zjh;
    }

    /**
     * Returns the stored list itself, so a caller that edits it also changes this query's equals
     * and hashCode results.
     */
    public List<String> getDzzzclzlList() {
        return dzzzclzlList;
    }

    public String getSqlx() {
        return sqlx;
    }

    public String getGhhszh() {
        return ghhszh;
    }

    public String getGhxkzh() {
        return ghxkzh;
    }

    public String getJgysbabh() {
        return jgysbabh;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setZjh(String zjh) {
        this.zjh = zjh;
    }

    /**
     * Keeps the given reference, null included; in equals a null list and an empty list do not
     * match.
     */
    public void setDzzzclzlList(List<String> dzzzclzlList) {
        this.dzzzclzlList = dzzzclzlList;
    }

    public void setSqlx(String sqlx) {
        this.sqlx = sqlx;
    }

    public void setGhhszh(String ghhszh) {
        this.ghhszh = ghhszh;
    }

    public void setGhxkzh(String ghxkzh) {
        this.ghxkzh = ghxkzh;
    }

    public void setJgysbabh(String jgysbabh) {
        this.jgysbabh = jgysbabh;
    }

    /**
     * Compares the seven fields in declaration order and returns false at the first mismatch; two
     * nulls count as equal, but a null and a non-null do not. Calling canEqual on the other object
     * keeps the relation symmetric if a subclass overrides canEqual.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SfzDzzzQuery)) return false;
        final SfzDzzzQuery other = (SfzDzzzQuery) o;
        if (!other.canEqual(this)) return false;
        final Object this$xm = this.getXm();
        final Object other$xm = other.getXm();
        if (this$xm == null ? other$xm != null : !this$xm.equals(other$xm)) return false;
        final Object this$zjh = this.getZjh();
        final Object other$zjh = other.getZjh();
        if (this$zjh == null ? other$zjh != null : !this$zjh.equals(other$zjh)) return false;
        final Object this$dzzzclzlList = this.getDzzzclzlList();
        final Object other$dzzzclzlList = other.getDzzzclzlList();
        // List.equals is order-sensitive, so lists [A, B] and [B, A] make two otherwise identical
        // queries unequal.
        if (this$dzzzclzlList == null ? other$dzzzclzlList != null : !this$dzzzclzlList.equals(other$dzzzclzlList))
            return false;
        final Object this$sqlx = this.getSqlx();
        final Object other$sqlx = other.getSqlx();
        if (this$sqlx == null ? other$sqlx != null : !this$sqlx.equals(other$sqlx)) return false;
        final Object this$ghhszh = this.getGhhszh();
        final Object other$ghhszh = other.getGhhszh();
        if (this$ghhszh == null ? other$ghhszh != null : !this$ghhszh.equals(other$ghhszh)) return false;
        final Object this$ghxkzh = this.getGhxkzh();
        final Object other$ghxkzh = other.getGhxkzh();
        if (this$ghxkzh == null ? other$ghxkzh != null : !this$ghxkzh.equals(other$ghxkzh)) return false;
        final Object this$jgysbabh = this.getJgysbabh();
        final Object other$jgysbabh = other.getJgysbabh();
        if (this$jgysbabh == null ? other$jgysbabh != null : !this$jgysbabh.equals(other$jgysbabh)) return false;
        return true;
    }

    /**
     * A subclass that overrides this to require its own type refuses equality with plain
     * SfzDzzzQuery instances in both directions, through the check in equals.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SfzDzzzQuery;
    }

    @Override
    public int hashCode() {
        // Folds in each field as result*59 plus its hash, using 43 in place of null; with every
        // field null the steps run 1, 102, 6061 and onward, wrapping silently on int overflow.
        // Because it reads the same fields as equals, equal queries always share a hash, but
        // changing a field while the query is a hash key leaves it in the wrong bucket.
        final int PRIME = 59;
        int result = 1;
        final Object $xm = this.getXm();
        result = result * PRIME + ($xm == null ? 43 : $xm.hashCode());
        final Object $zjh = this.getZjh();
        result = result * PRIME + ($zjh == null ? 43 : $zjh.hashCode());
        final Object $dzzzclzlList = this.getDzzzclzlList();
        result = result * PRIME + ($dzzzclzlList == null ? 43 : $dzzzclzlList.hashCode());
        final Object $sqlx = this.getSqlx();
        result = result * PRIME + ($sqlx == null ? 43 : $sqlx.hashCode());
        final Object $ghhszh = this.getGhhszh();
        result = result * PRIME + ($ghhszh == null ? 43 : $ghhszh.hashCode());
        final Object $ghxkzh = this.getGhxkzh();
        result = result * PRIME + ($ghxkzh == null ? 43 : $ghxkzh.hashCode());
        final Object $jgysbabh = this.getJgysbabh();
        result = result * PRIME + ($jgysbabh == null ? 43 : $jgysbabh.hashCode());
        return result;
    }

    /**
     * Prints every field in declaration order, shows null fields as the text null and prints the
     * list through its own toString.
     */
    public String toString() {
        return "SfzDzzzQuery(xm=" + this.getXm() + ", zjh=" + this.getZjh() + ", dzzzclzlList=" + this.getDzzzclzlList() + ", sqlx=" + this.getSqlx() + ", ghhszh=" + this.getGhhszh() + ", ghxkzh=" + this.getGhxkzh() + ", jgysbabh=" + this.getJgysbabh() + ")";
    }
}
