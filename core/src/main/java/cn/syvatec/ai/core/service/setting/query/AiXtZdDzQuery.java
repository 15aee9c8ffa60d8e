/*
 * Query holder for dictionary-mapping lookups, with two completeness checks that each cover a
 * different set of fields.
 */
package cn.syvatec.ai.core.service.setting.query;

import cn.syvatec.ai.core.enums.ZdlxEnum;
import lombok.Data;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * @description 字段对照查询实体
 */
@Data
public class AiXtZdDzQuery {

    /**
     * 字段对照类型,1：看板查看；2：数据来源
     */
    private ZdlxEnum zdlx;

    /**
     * 项目类型代码
     */
    private String sjdm;

    /**
     * 数据来源编码
     */
    private String sjlyyydm;

    /**
     * 数据字典类型
     */
    private String sjzdlx;

    /**
     * 单个数据代码
     */
    private String dm;

    /**
     * True only when sjdm, sjlyyydm and sjzdlx are each non-null and not blank (whitespace-only
     * fails) and zdlx is set; dm is ignored.
     */
    public boolean viewParamNoneBlank(){
        return StringUtils.isNoneBlank(sjdm, sjlyyydm,sjzdlx) && Objects.nonNull(zdlx);
    }

    /**
     * Same rule with dm in place of sjdm; sjdm is ignored here.
     */
    public boolean sjlyParamNoneBlank(){
        return StringUtils.isNoneBlank(dm, sjlyyydm,sjzdlx) && Objects.nonNull(zdlx);
    }
}
