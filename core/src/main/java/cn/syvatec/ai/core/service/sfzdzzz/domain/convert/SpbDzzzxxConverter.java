/*
 * Declares how a DzzzxzXxDto certificate record maps to an SfzDzzzxxResponseDto, for one record
 * and for a list. SpbDzzzxxConverterImpl in the same package provides the method bodies, and
 * callers reach them through INSTANCE.
 */
package cn.syvatec.ai.core.service.sfzdzzz.domain.convert;

import cn.syvatec.ai.core.service.sfzdzzz.domain.model.dto.SfzDzzzxxResponseDto;
import cn.syvatec.ai.core.service.sfzdzzz.domain.model.dto.sfmyancheng.DzzzxzXxDto;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

/**
 * 数字证照转换类
 */
@Mapper
public interface SpbDzzzxxConverter {

    /**
     * Mappers.getMapper looks up the class named after this interface with an Impl suffix in the
     * same package, so this returns an SpbDzzzxxConverterImpl.
     */
    SpbDzzzxxConverter INSTANCE = Mappers.getMapper(SpbDzzzxxConverter.class);


    /**
     * 亚城模型转换为数字证照
     *
     * @param dzzzxzXxDto
     * @return SfzDzzzxxResponseDto
     */
    @Mappings({
            // certificateType feeds both zjclzl and zjclzlmc, so the two target fields always hold
            // the same value.
            @Mapping(target = "zjclzl", source = "certificateType"),
            @Mapping(target = "zjclzlmc", source = "certificateType"),
            @Mapping(target = "zzFileUrl", source = "fileUrl"),
            @Mapping(target = "zzbm", source = "issueDept"),
            @Mapping(target = "zjbh", source = "certificateNumber"),
            @Mapping(target = "zzsj", source = "issueDate"),
            @Mapping(target = "fileType", source = "fileFormat")

    })
    SfzDzzzxxResponseDto sfmDzzzToSpbDzzz (DzzzxzXxDto dzzzxzXxDto);

    /**
     * 亚城模型转换为数字证照
     *
     * @param dzzzxzXxDtoList
     * @return List<SfzDzzzxxResponseDto>
     */
    List<SfzDzzzxxResponseDto> sfmDzzzToSpbDzzzList (List<DzzzxzXxDto> dzzzxzXxDtoList);
}
