/*
 * MapStruct mapper from AiXtJkglPO rows to the AiXtJkgl domain model, single or as a list;
 * INSTANCE is the generated implementation, and null input maps to null.
 */
package cn.syvatec.ai.core.service.token.infrastructure.converter;

import cn.syvatec.ai.core.service.token.domian.model.AiXtJkgl;
import cn.syvatec.ai.core.service.token.infrastructure.po.AiXtJkglPO;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * @description 接口管理类型转化接口
 */
@Mapper
public interface AiXtJkglConverter {

    AiXtJkglConverter INSTANCE = Mappers.getMapper(AiXtJkglConverter.class);

    AiXtJkgl toJkgl(AiXtJkglPO aiXtJkglPo);

    List<AiXtJkgl> toJkglList(List<AiXtJkglPO> aiXtJkglPoList);
}
