/*
 * MapStruct mapper from AiXtZdPO to AiXtZd, used by AiXtZdRepositoryImpl through the INSTANCE
 * field.
 */
package cn.syvatec.ai.core.service.setting.infrastructure.convert;

import cn.syvatec.ai.core.service.setting.domian.model.AiXtZd;
import cn.syvatec.ai.core.service.setting.infrastructure.po.AiXtZdPO;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public interface AiXtZdConverter {
    /**
     * Mappers.getMapper loads the implementation that MapStruct generates at build time, so this
     * mapper needs no Spring injection.
     */
    AiXtZdConverter INSTANCE = Mappers.getMapper(AiXtZdConverter.class);

    /**
     * 字典转换
     * @param aiXtZdPO
     * @return
     */
    AiXtZd toZd(AiXtZdPO aiXtZdPO);

    /**
     * 字典集合转换
     * @param aiXtZdPOList
     * @return
     */
    List<AiXtZd> toZdList(List<AiXtZdPO> aiXtZdPOList);
}
