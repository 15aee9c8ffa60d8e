/*
 * Declares the MapStruct conversion of AiXtZdDzPO rows into AiXtZdDz models, one at a time or as a
 * list.
 */
package cn.syvatec.ai.core.service.setting.infrastructure.convert;

import cn.syvatec.ai.core.service.setting.domian.model.AiXtZdDz;
import cn.syvatec.ai.core.service.setting.infrastructure.po.AiXtZdDzPO;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * @description xt_zd_dz 字段适配器
 */
@Mapper
public interface AiXtZdDzConverter {

    /**
     * Mappers.getMapper loads AiXtZdDzConverterImpl from this package, so INSTANCE is that class.
     */
    AiXtZdDzConverter INSTANCE = Mappers.getMapper(AiXtZdDzConverter.class);

    AiXtZdDz poToZdDz(AiXtZdDzPO aiXtZdDzPo);

    List<AiXtZdDz> poToZdDzList(List<AiXtZdDzPO> aiXtZdPoList);

}
