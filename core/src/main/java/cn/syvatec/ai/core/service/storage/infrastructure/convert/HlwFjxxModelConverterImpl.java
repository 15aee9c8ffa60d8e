/*
 * Converts attachment-information records between the persistence object, the domain model, the
 * save DTO and the generic StorageModel. Every method returns null for null input and otherwise
 * copies fields one by one into a new object. The list methods keep order and size and pass each
 * element through the matching single-object method. Storage conversion carries over the creation
 * date and file path and always sets sfwjj to false.
 */
package cn.syvatec.ai.core.service.storage.infrastructure.convert;

import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import cn.syvatec.ai.core.service.storage.domain.model.HlwFjxxModel;
import cn.syvatec.ai.core.service.storage.dto.HlwFjxxSaveDto;
import cn.syvatec.ai.core.service.storage.infrastructure.po.AiViewHlwFjxxPo;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so each call depends only on its argument.
 */
public class HlwFjxxModelConverterImpl implements HlwFjxxModelConverter {
    @Override
    public HlwFjxxModel poToModel(AiViewHlwFjxxPo aiViewHlwFjxxPo) {
        if ( aiViewHlwFjxxPo == null ) {
            return null;
        }

        HlwFjxxModel hlwFjxxModel = new HlwFjxxModel();

        // Seven fields are copied by name. A field added to the PO is not carried over unless it
        // is mapped here.
        hlwFjxxModel.setFjid( aiViewHlwFjxxPo.getFjid() );
        hlwFjxxModel.setFjmc( aiViewHlwFjxxPo.getFjmc() );
        hlwFjxxModel.setXmid( aiViewHlwFjxxPo.getXmid() );
        hlwFjxxModel.setFjlx( aiViewHlwFjxxPo.getFjlx() );
        hlwFjxxModel.setFilepath( aiViewHlwFjxxPo.getFilepath() );
        hlwFjxxModel.setFilemc( aiViewHlwFjxxPo.getFilemc() );
        hlwFjxxModel.setCreateDate( aiViewHlwFjxxPo.getCreateDate() );

        return hlwFjxxModel;
    }

    @Override
    public List<HlwFjxxModel> poToModelList(List<AiViewHlwFjxxPo> aiViewHlwFjxxPoList) {
        if ( aiViewHlwFjxxPoList == null ) {
            return null;
        }

        // A null list returns null. Otherwise the result has one entry per PO in the same order,
        // and a null PO yields a null entry.
        List<HlwFjxxModel> list = new ArrayList<HlwFjxxModel>( aiViewHlwFjxxPoList.size() );
        for ( AiViewHlwFjxxPo aiViewHlwFjxxPo : aiViewHlwFjxxPoList ) {
            list.add( poToModel( aiViewHlwFjxxPo ) );
        }

        return list;
    }

    @Override
    public StorageModel fjxxModelToStorageModel(HlwFjxxModel hlwFjxxModel) {
        if ( hlwFjxxModel == null ) {
            return null;
        }

        StorageModel storageModel = new StorageModel();

        // fjid becomes the id, fjmc the name and fjlx the tag, and createDate and filepath fill
        // createAt and path.
        storageModel.setId( hlwFjxxModel.getFjid() );
        storageModel.setName( hlwFjxxModel.getFjmc() );
        storageModel.setTag( hlwFjxxModel.getFjlx() );
        storageModel.setCreateAt( hlwFjxxModel.getCreateDate() );
        storageModel.setPath( hlwFjxxModel.getFilepath() );
        // sfwjj is always false for attachment information, whatever the model holds.
        storageModel.setSfwjj( false );

        return storageModel;
    }

    @Override
    public List<StorageModel> fjxxModelToStorageModelList(List<HlwFjxxModel> hlwFjxxModelList) {
        if ( hlwFjxxModelList == null ) {
            return null;
        }

        // Each model is converted by fjxxModelToStorageModel, so every entry has sfwjj false and a
        // null model gives a null entry.
        List<StorageModel> list = new ArrayList<StorageModel>( hlwFjxxModelList.size() );
        for ( HlwFjxxModel hlwFjxxModel : hlwFjxxModelList ) {
            list.add( fjxxModelToStorageModel( hlwFjxxModel ) );
        }

        return list;
    }

    @Override
    public AiViewHlwFjxxPo dtoToPo(HlwFjxxSaveDto hlwFjxxSaveDto) {
        if ( hlwFjxxSaveDto == null ) {
            return null;
        }

        AiViewHlwFjxxPo aiViewHlwFjxxPo = new AiViewHlwFjxxPo();

        // The same seven fields as poToModel are copied from the save DTO into a new PO.
        aiViewHlwFjxxPo.setFjid( hlwFjxxSaveDto.getFjid() );
        aiViewHlwFjxxPo.setFjmc( hlwFjxxSaveDto.getFjmc() );
        aiViewHlwFjxxPo.setXmid( hlwFjxxSaveDto.getXmid() );
        aiViewHlwFjxxPo.setFjlx( hlwFjxxSaveDto.getFjlx() );
        aiViewHlwFjxxPo.setFilepath( hlwFjxxSaveDto.getFilepath() );
        aiViewHlwFjxxPo.setFilemc( hlwFjxxSaveDto.getFilemc() );
        aiViewHlwFjxxPo.setCreateDate( hlwFjxxSaveDto.getCreateDate() );

        return aiViewHlwFjxxPo;
    }
}
