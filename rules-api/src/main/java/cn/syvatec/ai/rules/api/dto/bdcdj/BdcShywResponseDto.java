package cn.syvatec.ai.rules.api.dto.bdcdj;

import cn.syvatec.ai.core.enums.StatusEnum;
import cn.syvatec.ai.core.utils.json.ZdEnumDeserializeHandler;
import cn.syvatec.ai.core.utils.json.ZdEnumSerializeHandler;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import lombok.Data;

/**
 * 不动产登记人工审核阶段（1/2阶段）返回参数
 *
 */
@Data
public class BdcShywResponseDto {

    /**
     * 业务审核认证ID TEXT（64）
     */
    private String ywshrzid;

    /**
     * 业务ID TEXT（64）
     */
    private String ywid;

    /**
     * 审核意见 TEXT（1000）
     */
    private String shyj;

    /**
     * 审核结果 TEXT（100）
     */
    @JsonSerialize(using = ZdEnumSerializeHandler.class)
    @JsonDeserialize(using = ZdEnumDeserializeHandler.class)
    @JSONField(serializeUsing = ZdEnumSerializeHandler.class, deserializeUsing = ZdEnumDeserializeHandler.class)
    private StatusEnum shjg;

}
