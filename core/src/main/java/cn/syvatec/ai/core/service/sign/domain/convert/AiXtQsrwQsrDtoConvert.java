/*
 * Declares three conversions: a model to AiXtQsrwQsrDto, a SignQsrxx to AiXtQsrwQsrSaveDto, and a
 * list form of the first. INSTANCE resolves to AiXtQsrwQsrDtoConvertImpl.
 */
package cn.syvatec.ai.core.service.sign.domain.convert;

import cn.syvatec.ai.core.service.sign.domain.bo.SignQsrxx;
import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwQsrModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrDto;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrSaveDto;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public interface AiXtQsrwQsrDtoConvert {

    AiXtQsrwQsrDtoConvert INSTANCE = Mappers.getMapper(AiXtQsrwQsrDtoConvert.class);

    AiXtQsrwQsrDto modelToDto(AiXtQsrwQsrModel aiXtQsrwQsrModel);

    AiXtQsrwQsrSaveDto qsrToSaveDto(SignQsrxx qsr);

    List<AiXtQsrwQsrDto> modelToDtoList(List<AiXtQsrwQsrModel> modelList);
}
