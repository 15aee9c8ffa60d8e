/*
 * SMS providers, each with a code and a name.
 */
package cn.syvatec.ai.core.enums;

public enum SmsCsdmEnum {
    ALIYUN("SMS_ALIYUN","阿里云"),
    YUNMAS("SMS_YUNMAS","云mas");

    private String csdm;
    private String csmc;

    /**
     * Looks up a name from a code: "SMS_YUNMAS" gives the second entry's name. The comparison
     * calls equals on the constant's own code, so a null or unknown code returns null instead of
     * throwing.
     */
    public static String getCsmc(String csdm){
        for(SmsCsdmEnum smsCsdmEnum : SmsCsdmEnum.values()){
            if(smsCsdmEnum.csdm.equals(csdm)){
                return smsCsdmEnum.getCsmc();
            }
        }
        return null;
    }

    public String getCsdm() {
        return csdm;
    }

    public String getCsmc() {
        return csmc;
    }

    SmsCsdmEnum(String csdm, String csmc) {
        this.csdm = csdm;
        this.csmc = csmc;
    }
}
