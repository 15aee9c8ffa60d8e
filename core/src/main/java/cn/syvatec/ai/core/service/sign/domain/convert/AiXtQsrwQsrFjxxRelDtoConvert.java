/*
 * Declares the conversion from AiXtQsrwQsrFjxxRelModel to AiXtQsrwQsrFjxxRelDto, for one object or
 * a list. INSTANCE resolves to AiXtQsrwQsrFjxxRelDtoConvertImpl.
 */
package cn.syvatec.ai.core.service.sign.domain.convert;

import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwQsrFjxxRelModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrFjxxRelDto;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public interface AiXtQsrwQsrFjxxRelDtoConvert {

    AiXtQsrwQsrFjxxRelDtoConvert INSTANCE = Mappers.getMapper(AiXtQsrwQsrFjxxRelDtoConvert.class);

    AiXtQsrwQsrFjxxRelDto modelToDto(AiXtQsrwQsrFjxxRelModel aiXtQsrwQsrFjxxRelModel);

    List<AiXtQsrwQsrFjxxRelDto> modelToDtoList(List<AiXtQsrwQsrFjxxRelModel> modelList);
}
