/*
 * Carries four string query criteria, null until set; Lombok @Data generates accessors, equals,
 * hashCode and toString.
 */
package cn.syvatec.ai.core.service.setting.query;

import lombok.Data;

/**
 * 配置项查询类
 *
 */
@Data
public class PzxQuery {

    private String yydm;

    private String pzxlxdm;

    private String pzxdm;

    private String pzxzt;
}
