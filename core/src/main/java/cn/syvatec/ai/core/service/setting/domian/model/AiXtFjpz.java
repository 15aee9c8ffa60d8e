/*
 * Plain data holder; Lombok @Data generates getters, setters, equals, hashCode and toString.
 */
package cn.syvatec.ai.core.service.setting.domian.model;

import lombok.Data;

@Data
public class AiXtFjpz {

    private String fjpzid;
    private String sqlxdm;
    /**
     * 附件类型
     */
    private String fjlx;
    private String fjlxmc;
    /**
     * As a primitive int, xh reads 0 rather than null when never set.
     */
    private int xh;
    private String sxl;
    private String fjyydm;

}
