/*
 * Declares the mappings used in the sign flow: a SignJrcsDto into a SignCreateBO, a
 * SignHdResponseDataDto into an AiXtQsrwSaveDto, and each SignHdResponseDataQsrxxDto into an
 * AiXtQsrwQsrSaveDto. INSTANCE resolves to SignConvertImpl.
 */
package cn.syvatec.ai.core.service.sign.domain.convert;

import cn.syvatec.ai.core.service.sign.domain.bo.SignCreateBO;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrSaveDto;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwSaveDto;
import cn.syvatec.ai.core.service.sign.dto.sign.SignJrcsDto;
import cn.syvatec.ai.core.service.sign.dto.signhd.SignHdResponseDataDto;
import cn.syvatec.ai.core.service.sign.dto.signhd.SignHdResponseDataQsrxxDto;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper
public interface SignConvert {

    SignConvert INSTANCE = Mappers.getMapper(SignConvert.class);

    SignCreateBO toBo(SignJrcsDto dto);

    /**
     * qszt is not copied as it is: a non-null source value is turned into a WjQsztEnum through
     * ZdEnum.valueOf, and null stays null, so valueOf is never called with null.
     */
    @Mappings({
            @Mapping(target = "qszt", expression = "java(dto.getQszt() != null ? cn.syvatec.ai.qa.api.common.enums.ZdEnum.valueOf(dto.getQszt(), cn.syvatec.ai.core.enums.WjQsztEnum.class) : null)"),
    })
    AiXtQsrwSaveDto toQsrw(SignHdResponseDataDto dto);

    /**
     * The same qszt rule applies to each qsrxx entry, and toQsrList uses this mapping for every
     * element.
     */
    @Mappings({
            @Mapping(target = "qszt", expression = "java(dto.getQszt() != null ? cn.syvatec.ai.qa.api.common.enums.ZdEnum.valueOf(dto.getQszt(), cn.syvatec.ai.core.enums.WjQsztEnum.class) : null)"),
    })
    AiXtQsrwQsrSaveDto toQsr(SignHdResponseDataQsrxxDto dto);

    List<AiXtQsrwQsrSaveDto> toQsrList(List<SignHdResponseDataQsrxxDto> dtoList);
}
