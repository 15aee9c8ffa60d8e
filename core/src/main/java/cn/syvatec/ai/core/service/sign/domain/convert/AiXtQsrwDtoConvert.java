package cn.syvatec.ai.core.service.sign.domain.convert;

import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwDto;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * INSTANCE resolves the implementation by the class name plus "Impl" (AiXtQsrwDtoConvertImpl, kept
 * in source).
 */
@Mapper
public interface AiXtQsrwDtoConvert {

    AiXtQsrwDtoConvert INSTANCE = Mappers.getMapper(AiXtQsrwDtoConvert.class);

    AiXtQsrwDto modelToDto(AiXtQsrwModel aiXtQsrwModel);

    List<AiXtQsrwDto> modelToDtoList(List<AiXtQsrwModel> modelList);
}
