/*
 * Declares the two-way mapping between StorageDto and StorageModel, both for single objects and
 * for lists. It is used through INSTANCE from Mappers.getMapper.
 */
package cn.syvatec.ai.core.service.storage.infrastructure.convert;

import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import cn.syvatec.ai.core.service.dto.StorageDto;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper
public interface Dbdj2StorageConverter {

    Dbdj2StorageConverter INSTANCE = Mappers.getMapper(Dbdj2StorageConverter.class);
    /**
     * The DTO's string fileType is kept in wjgs, while the model's fileType enum is looked up from
     * the DTO's numeric type. For example, type 3 is resolved as the code "3" against
     * FileTypeEnum, and a null type leaves fileType null.
     */
    @Mappings({
            @Mapping(source = "fileType", target = "wjgs"),
            @Mapping(target = "fileType", expression = "java(storageDto.getType() != null ? cn.syvatec.ai.qa.api.common.enums.ZdEnum.valueOf(String.valueOf(storageDto.getType().intValue()), cn.syvatec.ai.core.enums.FileTypeEnum.class) : null)"),
    })
    StorageModel toStorageModel(StorageDto storageDto);
    List<StorageModel> toStorageModelList(List<StorageDto> storageDtoList);
    List<StorageDto> toStorageDtoList(List<StorageModel> storageModelList);
    StorageDto toStorageDto(StorageModel storageModel);
}
