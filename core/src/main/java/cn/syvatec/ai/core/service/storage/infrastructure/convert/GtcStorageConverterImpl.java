/*
 * Converts a StorageDto tree into StorageModel objects and passes the same baseUrl through the
 * parent, children and list conversions. Every node's download link is therefore resolved in the
 * same way. A null DTO or list gives null, and recursion ends where parent or children are null.
 */
package cn.syvatec.ai.core.service.storage.infrastructure.convert;

import cn.syvatec.ai.core.enums.FileTypeEnum;
import cn.syvatec.ai.qa.api.common.enums.ZdEnum;
import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import cn.syvatec.ai.core.service.dto.StorageDto;

import java.util.ArrayList;
import java.util.List;

public class GtcStorageConverterImpl implements GtcStorageConverter {

    @Override
    public StorageModel toStorageModel(StorageDto storageDto, String baseUrl) {
        if ( storageDto == null ) {
            return null;
        }

        StorageModel storageModel = new StorageModel();

        storageModel.setWjgs( storageDto.getFileType() );
        storageModel.setId( storageDto.getId() );
        // enabled and weight are copied only when they are non-null; otherwise the model keeps its
        // default.
        if ( storageDto.getEnabled() != null ) {
            storageModel.setEnabled( storageDto.getEnabled() );
        }
        storageModel.setName( storageDto.getName() );
        storageModel.setOwner( storageDto.getOwner() );
        storageModel.setPath( storageDto.getPath() );
        if ( storageDto.getWeight() != null ) {
            storageModel.setWeight( storageDto.getWeight() );
        }
        storageModel.setFileSize( storageDto.getFileSize() );
        storageModel.setStoreType( storageDto.getStoreType() );
        storageModel.setIdPath( storageDto.getIdPath() );
        storageModel.setTag( storageDto.getTag() );
        storageModel.setAuthorities( storageDto.getAuthorities() );
        storageModel.setCreateAt( storageDto.getCreateAt() );
        storageModel.setUpdateAt( storageDto.getUpdateAt() );
        // The parent and every child receive the same baseUrl, so relative links deep in the tree
        // get the same prefix as the root.
        storageModel.setParent( toStorageModel( storageDto.getParent(), baseUrl ) );
        storageModel.setChildren( toStorageModelList( storageDto.getChildren(), baseUrl ) );
        storageModel.setFileType( storageDto.getType() != null
                ? ZdEnum.valueOf( String.valueOf( storageDto.getType().intValue() ), FileTypeEnum.class )
                : null );
        // downUrl goes through the interface's processDownUrl instead of a direct copy. With
        // baseUrl B, a relative /f/1 is stored as B/f/1, and an http or https link is left
        // unchanged.
        storageModel.setDownUrl( processDownUrl( storageDto.getDownUrl(), baseUrl ) );

        return storageModel;
    }

    @Override
    public List<StorageModel> toStorageModelList(List<StorageDto> storageDtoList, String baseUrl) {
        if ( storageDtoList == null ) {
            return null;
        }

        // The list keeps the input's order and size, and null elements become null entries.
        List<StorageModel> list = new ArrayList<>( storageDtoList.size() );
        for ( StorageDto storageDto : storageDtoList ) {
            list.add( toStorageModel( storageDto, baseUrl ) );
        }

        return list;
    }
}
