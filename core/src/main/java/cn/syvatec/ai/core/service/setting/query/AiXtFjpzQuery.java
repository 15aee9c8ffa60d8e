/*
 * Lombok generates accessors for three string criteria: sqlxdm, appId and parentNodeId.
 */
package cn.syvatec.ai.core.service.setting.query;

import lombok.Data;

@Data
public class AiXtFjpzQuery {

    private String sqlxdm;

    private String appId;

    private String parentNodeId;
}
