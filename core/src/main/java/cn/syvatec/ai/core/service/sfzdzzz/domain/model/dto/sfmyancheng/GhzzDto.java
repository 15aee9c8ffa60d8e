/*
 * Holds a busiType string and a list of nested Xmxx records, each with seven string fields,
 * through plain getters and setters that do no validation or copying.
 */
package cn.syvatec.ai.core.service.sfzdzzz.domain.model.dto.sfmyancheng;

import java.util.List;

/**
 * No equals or hashCode, so two instances with identical content compare unequal and hash by
 * identity; sets or maps keyed by this type see every instance as distinct.
 */
public class GhzzDto {
    private String busiType;
    /**
     * Null until setXmxx is called; the setter keeps the caller's list itself, so later changes to
     * that list show through getXmxx.
     */
    private List<Xmxx> xmxx;

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public List<Xmxx> getXmxx() {
        return xmxx;
    }

    public void setXmxx(List<Xmxx> xmxx) {
        this.xmxx = xmxx;
    }

    @Override
    public String toString() {
        // The list part prints through the list's own toString, and since Xmxx overrides no
        // toString, each element appears as its class name, an '@' and a hex hash code rather than
        // its field values.
        return "GhzzDto(busiType=" + getBusiType() + ", xmxx=" + getXmxx() + ")";
    }

    /**
     * Static nested, so an instance needs no enclosing GhzzDto; like the outer class it has no
     * equals or hashCode.
     */
    public static class Xmxx{
        private String proid;
        private String xkzh;
        private String xmmc;
        private String jsdwmc;
        private String xmdm;
        /**
         * Independent of the outer busiType; nothing here copies one into the other or compares
         * them.
         */
        private String busiType;
        private String url;

        public String getProid() {
            return proid;
        }

        public void setProid(String proid) {
            this.proid = proid;
        }

        public String getXkzh() {
            return xkzh;
        }

        public void setXkzh(String xkzh) {
            this.xkzh = xkzh;
        }

        public String getXmmc() {
            return xmmc;
        }

        public void setXmmc(String xmmc) {
            this.xmmc = xmmc;
        }

        public String getJsdwmc() {
            return jsdwmc;
        }

        public void setJsdwmc(String jsdwmc) {
            this.jsdwmc = jsdwmc;
        }

        public String getXmdm() {
            return xmdm;
        }

        public void setXmdm(String xmdm) {
            this.xmdm = xmdm;
        }

        public String getBusiType() {
            return busiType;
        }

        public void setBusiType(String busiType) {
            this.busiType = busiType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
