/*
 * Serializable data holder whose five string fields get accessors, equals, hashCode and toString
 * from Lombok @Data.
 */
package cn.syvatec.ai.core.service.setting.domian.model;

import lombok.Data;

import java.io.Serializable;

@Data
public class AiXtZd implements Serializable {

    private String zdid;
    private String zdlx;
    private String dm;
    private String mc;
    private String yycj;
}
