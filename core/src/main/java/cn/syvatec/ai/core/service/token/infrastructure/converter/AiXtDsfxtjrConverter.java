/*
 * MapStruct mapper from ai_xt_dsfxtjr rows (AiXtDsfxtjrPO) to the AiXtDsfxtjr domain model, one at
 * a time or as a list; INSTANCE is the generated implementation, and null input maps to null.
 */
package cn.syvatec.ai.core.service.token.infrastructure.converter;

import cn.syvatec.ai.core.service.token.domian.model.AiXtDsfxtjr;
import cn.syvatec.ai.core.service.token.infrastructure.po.AiXtDsfxtjrPO;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * @description 第三方系统接入类型转化接口
 */
@Mapper
public interface AiXtDsfxtjrConverter {

    AiXtDsfxtjrConverter INSTANCE = Mappers.getMapper(AiXtDsfxtjrConverter.class);

    AiXtDsfxtjr toXtjr(AiXtDsfxtjrPO aiXtDsfxtjrPo);

    List<AiXtDsfxtjr> toXtjrList(List<AiXtDsfxtjrPO> aiXtDsfxtjrPoList);
}
