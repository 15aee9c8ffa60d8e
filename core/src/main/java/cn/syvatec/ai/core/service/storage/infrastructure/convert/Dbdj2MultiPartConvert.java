/*
 * Declares how a MultiPartModel becomes a Dbdj2StorageMultiBo, in one form for creating folders
 * and one for uploading a file. INSTANCE is obtained through MapStruct's Mappers.getMapper, and
 * Dbdj2MultiPartConvertImpl carries out both methods.
 */
package cn.syvatec.ai.core.service.storage.infrastructure.convert;

import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.bo.dbdj2.Dbdj2StorageMultiBo;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper
public interface Dbdj2MultiPartConvert {
    Dbdj2MultiPartConvert INSTANCE = Mappers.getMapper(Dbdj2MultiPartConvert.class);

    /**
     * Folder names are joined by stripping the brackets from the list's toString, so a list of a
     * and b prints as [a, b] and becomes a, b. A null or empty list gives an empty string.
     */
    @Mappings({
            @Mapping(source = "appId", target = "ywid"),
            @Mapping(target = "name", expression = "java(org.apache.commons.collections.CollectionUtils.isNotEmpty(multiPartModel.getFolderNameList())?" +
                    "multiPartModel.getFolderNameList().toString().replace(\"[\",\"\").replace(\"]\",\"\"):\"\")"),
    })
    Dbdj2StorageMultiBo toFolderBo(MultiPartModel multiPartModel);

    /**
     * For a file, the joined folder path goes to flodername instead of name, and name takes the
     * original file name. id takes the parent folder node, and the raw bytes are sent as a Base64
     * string.
     */
    @Mappings({
            @Mapping(source = "appId", target = "ywid"),
            @Mapping(source = "originalFilename", target = "name"),
            @Mapping(source = "parentFolderNodeId", target = "id"),
            @Mapping(target = "flodername", expression = "java(org.apache.commons.collections.CollectionUtils.isNotEmpty(multiPartModel.getFolderNameList())?" +
                    "multiPartModel.getFolderNameList().toString().replace(\"[\",\"\").replace(\"]\",\"\"):\"\")"),
            @Mapping(target = "file", expression = "java(java.util.Base64.getEncoder().encodeToString(multiPartModel.getData()))"),
    })
    Dbdj2StorageMultiBo toFileBo(MultiPartModel multiPartModel);
}
