package cn.syvatec.ai.core.service.storage.infrastructure.convert;

import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import cn.syvatec.ai.core.service.storage.domain.model.HlwFjxxModel;
import cn.syvatec.ai.core.service.storage.dto.HlwFjxxSaveDto;
import cn.syvatec.ai.core.service.storage.infrastructure.po.AiViewHlwFjxxPo;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

/**
 * @Description  互联网附件信息转换器
 */
@Mapper
public interface HlwFjxxModelConverter {
    /**
     * Shared generated instance for callers outside the Spring context.
     */
    HlwFjxxModelConverter INSTANCE = Mappers.getMapper(HlwFjxxModelConverter.class);

    /**
     * 增加Convert类来完成PO和MODEL的转换
     *
     * @param aiViewHlwFjxxPo 入库对象
     * @return 结果
     */
    HlwFjxxModel poToModel(AiViewHlwFjxxPo aiViewHlwFjxxPo);

    /**
     * po转model
     *
     * @param aiViewHlwFjxxPoList 查询结果
     * @return 结果
     */
    List<HlwFjxxModel> poToModelList(List<AiViewHlwFjxxPo> aiViewHlwFjxxPoList);

    /**
     * fjxxModel  TO storageModel
     * @param hlwFjxxModel 附件信息
     * @return 存储信息
     */
    @Mappings({@Mapping(target = "id", source = "fjid"), @Mapping(target = "name", source = "fjmc"),
            @Mapping(target = "tag", source = "fjlx"), @Mapping(target = "createAt", source = "createDate"),
            @Mapping(target = "path", source = "filepath"), @Mapping(target = "sfwjj", expression = "java(false)")
    })
    StorageModel fjxxModelToStorageModel(HlwFjxxModel hlwFjxxModel);

    /**
     * fjxxModelList TO storageModelList
     * @param hlwFjxxModelList 附件信息list
     * @return 存储信息list
     */
    List<StorageModel> fjxxModelToStorageModelList(List<HlwFjxxModel> hlwFjxxModelList);

    /**
     * dto TO po
     * @param hlwFjxxSaveDto 互联网附件Dto
     * @return 互联网附件po
     */
    AiViewHlwFjxxPo dtoToPo(HlwFjxxSaveDto hlwFjxxSaveDto);
}
