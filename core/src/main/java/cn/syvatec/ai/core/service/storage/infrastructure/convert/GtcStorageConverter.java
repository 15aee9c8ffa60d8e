/*
 * Maps StorageDto entries into StorageModel, singly or as lists, and rewrites relative download
 * links against a base URL. baseUrl is a MapStruct @Context value, so it is passed on to nested
 * parent and child conversions instead of being mapped onto a field. No reverse mapping is
 * declared here.
 */
package cn.syvatec.ai.core.service.storage.infrastructure.convert;

import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import cn.syvatec.ai.core.service.dto.StorageDto;

import java.util.List;

import org.mapstruct.Context;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper
public interface GtcStorageConverter {
    GtcStorageConverter INSTANCE = Mappers.getMapper(GtcStorageConverter.class);

    /**
     * Types are handled as in the Dbdj2 converter: the DTO's fileType string goes to wjgs, and the
     * numeric type selects the FileTypeEnum constant. downUrl is the only field that depends on
     * baseUrl.
     */
    @Mappings({
            @Mapping(source = "fileType", target = "wjgs"),
            @Mapping(target = "fileType", expression = "java(storageDto.getType() != null ? cn.syvatec.ai.qa.api.common.enums.ZdEnum.valueOf(String.valueOf(storageDto.getType().intValue()), cn.syvatec.ai.core.enums.FileTypeEnum.class) : null)"),
            @Mapping(target = "downUrl", expression = "java(processDownUrl(storageDto.getDownUrl(), baseUrl))")
    })
    StorageModel toStorageModel(StorageDto storageDto, @Context String baseUrl);

    List<StorageModel> toStorageModelList(List<StorageDto> storageDtoList, @Context String baseUrl);

    default String processDownUrl(String downUrl, String baseUrl) {
        if (downUrl == null) {
            return null;
        }

        if (downUrl.startsWith("http://") || downUrl.startsWith("https://")) {
            return downUrl;
        }

        if (baseUrl != null) {
            return baseUrl + downUrl;
        }

        return downUrl;
    }
}
