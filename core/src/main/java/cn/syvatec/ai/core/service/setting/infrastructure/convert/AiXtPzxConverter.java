/*
 * MapStruct mapper from AiXtPzxPO rows to AiXtPzx domain objects. INSTANCE holds the generated
 * implementation that AiXtPzxRepositoryImpl calls, and the list method maps each element through
 * the single-object mapping.
 */
package cn.syvatec.ai.core.service.setting.infrastructure.convert;

import cn.syvatec.ai.core.service.setting.domian.model.AiXtPzx;
import cn.syvatec.ai.core.service.setting.infrastructure.po.AiXtPzxPO;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * @description 配置项类型转化接口
 */
@Mapper
public interface AiXtPzxConverter {
    AiXtPzxConverter INSTANCE = Mappers.getMapper(AiXtPzxConverter.class);

    AiXtPzx toPzx(AiXtPzxPO aiXtPzxPO);

    List<AiXtPzx> toPzxList(List<AiXtPzxPO> aiXtPzxPOList);


}
