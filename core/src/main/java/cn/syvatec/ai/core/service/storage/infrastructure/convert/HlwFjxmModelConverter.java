/*
 * Maps fjxm records between their persistence object, save DTO, domain model, query object and the
 * generic StorageModel. AiViewHlwFjxmRepositoryImpl uses the po and DTO mappings for its query,
 * save and lookup calls. The remaining mappings turn an upload request into a FjxxQuery and turn
 * fjxm models into storage entries.
 */
package cn.syvatec.ai.core.service.storage.infrastructure.convert;

import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import cn.syvatec.ai.core.service.storage.domain.model.HlwFjxmModel;
import cn.syvatec.ai.core.service.storage.dto.FjxxQuery;
import cn.syvatec.ai.core.service.storage.dto.HlwFjxmSaveDto;
import cn.syvatec.ai.core.service.storage.infrastructure.po.AiViewHlwFjxmPo;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper
public interface HlwFjxmModelConverter {

    HlwFjxmModelConverter INSTANCE = Mappers.getMapper(HlwFjxmModelConverter.class);

    List<HlwFjxmModel> poToModelList(List<AiViewHlwFjxmPo> aiViewHlwFjxmPos);

    HlwFjxmModel poToModel(AiViewHlwFjxmPo aiViewHlwFjxmPo);

    AiViewHlwFjxmPo dtoToPo(HlwFjxmSaveDto dto);

    /**
     * The request's parent folder node becomes xmid and appId becomes sqid, and these are the
     * fields that queryFjxm filters on. fjid and fjmc are also filled, but that method does not
     * read them.
     */
    @Mappings({
            @Mapping(target = "sqid", source = "appId"),
            @Mapping(target = "fjid", source = "currentNodeId"),
            @Mapping(target = "xmid", source = "parentFolderNodeId"),
            @Mapping(target = "fjmc", source = "originalFilename"),
    })
    FjxxQuery multiPartModelToQuery(MultiPartModel multiPartModel);

    /**
     * Each fjxm model becomes a storage entry whose id is its xmid, whose name is its fjlxmc and
     * whose tag is its fjlx. sfwjj is set to true for every item, whatever the input.
     */
    @Mappings({
            @Mapping(target = "id", source = "xmid"),
            @Mapping(target = "name", source = "fjlxmc"),
            @Mapping(target = "tag", source = "fjlx"),
            @Mapping(target = "sfwjj", expression = "java(true)")
    })
    StorageModel fjxmModelToStorageModel(HlwFjxmModel hlwFjxmModel);
    List<StorageModel> fjxmModelToStorageModelList(List<HlwFjxmModel> fjxmModels);
}
