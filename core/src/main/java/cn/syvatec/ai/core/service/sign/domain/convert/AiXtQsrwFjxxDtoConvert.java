/*
 * Declares the conversion from AiXtQsrwFjxxModel to AiXtQsrwFjxxDto, for one object or a whole
 * list. Callers use INSTANCE, which resolves to AiXtQsrwFjxxDtoConvertImpl.
 */
package cn.syvatec.ai.core.service.sign.domain.convert;

import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwFjxxModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwFjxxDto;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public interface AiXtQsrwFjxxDtoConvert {

    AiXtQsrwFjxxDtoConvert INSTANCE = Mappers.getMapper(AiXtQsrwFjxxDtoConvert.class);

    AiXtQsrwFjxxDto modelToDto(AiXtQsrwFjxxModel aiXtQsrwFjxxModel);

    List<AiXtQsrwFjxxDto> modelToDtoList(List<AiXtQsrwFjxxModel> modelList);
}
