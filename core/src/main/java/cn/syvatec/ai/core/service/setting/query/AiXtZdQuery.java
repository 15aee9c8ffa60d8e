/*
 * Query holder for dictionary entries, carrying a list of type codes, a single typed zdlx and a
 * code zddm. The same custom handler classes are registered for zdlx under both Jackson and
 * fastjson, so JSON read or written by either library goes through them rather than default enum
 * handling.
 */
package cn.syvatec.ai.core.service.setting.query;

import cn.syvatec.ai.core.enums.ZdlxEnum;
import cn.syvatec.ai.core.utils.json.ZdEnumDeserializeHandler;
import cn.syvatec.ai.core.utils.json.ZdEnumSerializeHandler;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import lombok.Data;

import java.util.List;

/**
 * @description 字段管理查询实体
 */
@Data
public class AiXtZdQuery {

    /**
     * 字段对照类型列表
     */
    private List<String> zdlxList;

    /**
     * 字段类型
     */
    @JsonDeserialize(using = ZdEnumDeserializeHandler.class)
    @JsonSerialize(using = ZdEnumSerializeHandler.class)
    @JSONField(serializeUsing = ZdEnumSerializeHandler.class, deserializeUsing = ZdEnumDeserializeHandler.class)
    private ZdlxEnum zdlx;

    /**
     * 字段代码
     */
    private String zddm;

    /**
     * Sets the two single-value criteria; zdlxList stays null.
     */
    public AiXtZdQuery(ZdlxEnum zdlx, String zddm) {
        this.zdlx = zdlx;
        this.zddm = zddm;
    }

    /**
     * Declaring the two-argument constructor removes the implicit default one, which Jackson's
     * default binding needs, so it is restated here.
     */
    public AiXtZdQuery() {
    }

}
