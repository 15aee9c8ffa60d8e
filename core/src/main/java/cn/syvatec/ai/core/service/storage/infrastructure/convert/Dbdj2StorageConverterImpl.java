/*
 * Converts storage entries between StorageDto and StorageModel, following parent and children so a
 * whole tree is converted in one call. toStorageModel and toStorageModelList call each other for
 * children, and so do toStorageDto and toStorageDtoList. Recursion stops wherever a parent or a
 * children list is null. The two directions are not mirror images, because file type and the null
 * guards differ, so a round trip can change values.
 */
package cn.syvatec.ai.core.service.storage.infrastructure.convert;

import cn.syvatec.ai.core.enums.FileTypeEnum;
import cn.syvatec.ai.qa.api.common.enums.ZdEnum;
import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import cn.syvatec.ai.core.service.dto.StorageDto;

import java.util.ArrayList;
import java.util.List;

public class Dbdj2StorageConverterImpl implements Dbdj2StorageConverter {

    @Override
    public StorageModel toStorageModel(StorageDto storageDto) {
        if ( storageDto == null ) {
            return null;
        }

        StorageModel storageModel = new StorageModel();

        storageModel.setWjgs( storageDto.getFileType() );
        storageModel.setId( storageDto.getId() );
        // enabled and weight are set only when the DTO value is non-null; otherwise the model
        // keeps its own default.
        if ( storageDto.getEnabled() != null ) {
            storageModel.setEnabled( storageDto.getEnabled() );
        }
        storageModel.setName( storageDto.getName() );
        storageModel.setOwner( storageDto.getOwner() );
        storageModel.setPath( storageDto.getPath() );
        storageModel.setDownUrl( storageDto.getDownUrl() );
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
        // Parent and children are converted with this same method, so the returned model holds new
        // objects for the whole reachable tree rather than the DTO's nodes.
        storageModel.setParent( toStorageModel( storageDto.getParent() ) );
        storageModel.setChildren( toStorageModelList( storageDto.getChildren() ) );
        // type is reduced with intValue and turned into text, so a type of 5 looks up the code "5"
        // through ZdEnum.valueOf. wjgs, set above, keeps the DTO's own fileType string.
        storageModel.setFileType( storageDto.getType() != null
                ? ZdEnum.valueOf( String.valueOf( storageDto.getType().intValue() ), FileTypeEnum.class )
                : null );

        return storageModel;
    }

    @Override
    public List<StorageModel> toStorageModelList(List<StorageDto> storageDtoList) {
        // A null list gives null rather than an empty list. A null element gives a null entry,
        // because toStorageModel returns null for it, and the order is kept.
        if ( storageDtoList == null ) {
            return null;
        }

        List<StorageModel> list = new ArrayList<StorageModel>( storageDtoList.size() );
        for ( StorageDto storageDto : storageDtoList ) {
            list.add( toStorageModel( storageDto ) );
        }

        return list;
    }

    @Override
    public List<StorageDto> toStorageDtoList(List<StorageModel> storageModelList) {
        if ( storageModelList == null ) {
            return null;
        }

        List<StorageDto> list = new ArrayList<StorageDto>( storageModelList.size() );
        for ( StorageModel storageModel : storageModelList ) {
            list.add( toStorageDto( storageModel ) );
        }

        return list;
    }

    @Override
    public StorageDto toStorageDto(StorageModel storageModel) {
        if ( storageModel == null ) {
            return null;
        }

        StorageDto storageDto = new StorageDto();

        storageDto.setId( storageModel.getId() );
        // In this direction, enabled and weight are passed on without null checks.
        storageDto.setEnabled( storageModel.getEnabled() );
        storageDto.setName( storageModel.getName() );
        storageDto.setOwner( storageModel.getOwner() );
        storageDto.setPath( storageModel.getPath() );
        storageDto.setDownUrl( storageModel.getDownUrl() );
        storageDto.setWeight( storageModel.getWeight() );
        storageDto.setFileSize( storageModel.getFileSize() );
        // The DTO's fileType receives the enum constant's name, not wjgs and not the numeric code,
        // and type is never set. A DTO rebuilt from a model can therefore differ from the original
        // in those fields.
        if ( storageModel.getFileType() != null ) {
            storageDto.setFileType( storageModel.getFileType().name() );
        }
        storageDto.setStoreType( storageModel.getStoreType() );
        storageDto.setParent( toStorageDto( storageModel.getParent() ) );
        storageDto.setChildren( toStorageDtoList( storageModel.getChildren() ) );
        storageDto.setIdPath( storageModel.getIdPath() );
        storageDto.setTag( storageModel.getTag() );
        storageDto.setAuthorities( storageModel.getAuthorities() );
        storageDto.setCreateAt( storageModel.getCreateAt() );
        storageDto.setUpdateAt( storageModel.getUpdateAt() );

        return storageDto;
    }
}
