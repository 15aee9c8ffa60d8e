/*
 * Declares how a MultiPartModel maps onto a GtCloudStorageFolderBo for creating folders and onto a
 * MultipartDto for uploads. INSTANCE comes from Mappers.getMapper, and GtcMultiPartConvertImpl
 * spells out the field copies.
 */
package cn.syvatec.ai.core.service.storage.infrastructure.convert;

import cn.syvatec.ai.core.service.dto.MultipartDto;
import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.bo.gtcloud.GtCloudStorageFolderBo;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper
public interface GtcMultiPartConvert {
    GtcMultiPartConvert INSTANCE = Mappers.getMapper( GtcMultiPartConvert.class );

    /**
     * appId becomes spaceId, and the folder name list is flattened into names as comma-separated
     * text. A list of x and y gives x, y, and a null or empty list gives an empty string.
     */
    @Mappings({
            @Mapping(source = "appId", target = "spaceId"),
            @Mapping(target = "names", expression = "java(org.apache.commons.collections.CollectionUtils.isNotEmpty(multiPartModel.getFolderNameList())? multiPartModel.getFolderNameList().toString().replace(\"[\",\"\").replace(\"]\",\"\"):\"\")"),
    })
    GtCloudStorageFolderBo toFolderBo(MultiPartModel multiPartModel);

    /**
     * appId becomes the space code, the parent folder id the node id and the upload user the owner.
     */
    @Mappings({
            @Mapping(source = "appId", target = "spaceCode"),
            @Mapping(source = "parentFolderNodeId", target = "nodeId"),
            @Mapping(source = "uploadUser", target = "owner"),
    })
    MultipartDto toMultipartDto(MultiPartModel multiPartModel);
}
