/*
 * Declares the MapStruct mapping from the ai_xt_fjpz persistence object to the AiXtFjpz model,
 * singly or as a list; Mappers.getMapper resolves INSTANCE by loading AiXtFjpzConverterImpl from
 * this package.
 */
package cn.syvatec.ai.core.service.setting.infrastructure.convert;

import cn.syvatec.ai.core.service.setting.domian.model.AiXtFjpz;
import cn.syvatec.ai.core.service.setting.infrastructure.po.AiXtFjpzPO;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * @description 附件配置 xt_fjpz convert
 */
@Mapper
public interface AiXtFjpzConverter {

    AiXtFjpzConverter INSTANCE = Mappers.getMapper(AiXtFjpzConverter.class);

    AiXtFjpz toFjpz(AiXtFjpzPO po);

    List<AiXtFjpz> toFjpzList(List<AiXtFjpzPO> poList);
}
