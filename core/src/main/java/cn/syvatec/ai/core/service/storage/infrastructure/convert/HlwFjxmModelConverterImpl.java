/*
 * Converts attachment-item records between the persistence object, the save DTO, the domain model
 * and the generic StorageModel, and turns a multipart upload model into an attachment query. Every
 * single-object method returns null for null input and otherwise copies fields one by one into a
 * new object. The list methods size an ArrayList to the input and pass each element through the
 * matching single-object method, so order is kept and a null element becomes a null entry.
 * Converting an item to a StorageModel always sets sfwjj to true, no matter what the item holds.
 */
package cn.syvatec.ai.core.service.storage.infrastructure.convert;

import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import cn.syvatec.ai.core.service.storage.domain.model.HlwFjxmModel;
import cn.syvatec.ai.core.service.storage.dto.FjxxQuery;
import cn.syvatec.ai.core.service.storage.dto.HlwFjxmSaveDto;
import cn.syvatec.ai.core.service.storage.infrastructure.po.AiViewHlwFjxmPo;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields and keeps no state between calls, so one instance can serve every caller of the
 * HlwFjxmModelConverter contract.
 */
public class HlwFjxmModelConverterImpl implements HlwFjxmModelConverter{
    @Override
    public List<HlwFjxmModel> poToModelList(List<AiViewHlwFjxmPo> aiViewHlwFjxmPoList) {
        // A null list gives null, not an empty list, so callers must check the result before
        // iterating.
        if ( aiViewHlwFjxmPoList == null ) {
            return null;
        }

        // The capacity equals the input size. For example, three POs give a list of three models
        // in the same order, and a null PO in the middle stays null because poToModel returns null
        // for it.
        List<HlwFjxmModel> list = new ArrayList<HlwFjxmModel>( aiViewHlwFjxmPoList.size() );
        for ( AiViewHlwFjxmPo aiViewHlwFjxmPo : aiViewHlwFjxmPoList ) {
            list.add( poToModel( aiViewHlwFjxmPo ) );
        }

        return list;
    }

    @Override
    public HlwFjxmModel poToModel(AiViewHlwFjxmPo aiViewHlwFjxmPo) {
        if ( aiViewHlwFjxmPo == null ) {
            return null;
        }

        HlwFjxmModel hlwFjxmModel = new HlwFjxmModel();

        // The same nine fields are copied by name. A field added to the PO or the model is not
        // carried over unless it is added here too.
        hlwFjxmModel.setXmid( aiViewHlwFjxmPo.getXmid() );
        hlwFjxmModel.setSqid( aiViewHlwFjxmPo.getSqid() );
        hlwFjxmModel.setClfs( aiViewHlwFjxmPo.getClfs() );
        hlwFjxmModel.setClys( aiViewHlwFjxmPo.getClys() );
        hlwFjxmModel.setFjlxmc( aiViewHlwFjxmPo.getFjlxmc() );
        hlwFjxmModel.setFjlx( aiViewHlwFjxmPo.getFjlx() );
        hlwFjxmModel.setWjlx( aiViewHlwFjxmPo.getWjlx() );
        hlwFjxmModel.setCllx( aiViewHlwFjxmPo.getCllx() );
        hlwFjxmModel.setSlbh( aiViewHlwFjxmPo.getSlbh() );

        return hlwFjxmModel;
    }

    @Override
    public AiViewHlwFjxmPo dtoToPo(HlwFjxmSaveDto hlwFjxmSaveDto) {
        if ( hlwFjxmSaveDto == null ) {
            return null;
        }

        AiViewHlwFjxmPo aiViewHlwFjxmPo = new AiViewHlwFjxmPo();

        // This is the reverse of poToModel and copies the same nine fields from the save DTO into
        // a new PO.
        aiViewHlwFjxmPo.setXmid( hlwFjxmSaveDto.getXmid() );
        aiViewHlwFjxmPo.setSqid( hlwFjxmSaveDto.getSqid() );
        aiViewHlwFjxmPo.setClfs( hlwFjxmSaveDto.getClfs() );
        aiViewHlwFjxmPo.setClys( hlwFjxmSaveDto.getClys() );
        aiViewHlwFjxmPo.setFjlxmc( hlwFjxmSaveDto.getFjlxmc() );
        aiViewHlwFjxmPo.setFjlx( hlwFjxmSaveDto.getFjlx() );
        aiViewHlwFjxmPo.setWjlx( hlwFjxmSaveDto.getWjlx() );
        aiViewHlwFjxmPo.setCllx( hlwFjxmSaveDto.getCllx() );
        aiViewHlwFjxmPo.setSlbh( hlwFjxmSaveDto.getSlbh() );

        return aiViewHlwFjxmPo;
    }

    @Override
    public FjxxQuery multiPartModelToQuery(MultiPartModel multiPartModel) {
        if ( multiPartModel == null ) {
            return null;
        }

        FjxxQuery fjxxQuery = new FjxxQuery();

        // The fields are renamed here: appId becomes sqid, the current node becomes fjid, the
        // parent folder node becomes xmid and the original file name becomes fjmc.
        fjxxQuery.setSqid( multiPartModel.getAppId() );
        fjxxQuery.setFjid( multiPartModel.getCurrentNodeId() );
        fjxxQuery.setXmid( multiPartModel.getParentFolderNodeId() );
        fjxxQuery.setFjmc( multiPartModel.getOriginalFilename() );

        return fjxxQuery;
    }

    @Override
    public StorageModel fjxmModelToStorageModel(HlwFjxmModel hlwFjxmModel) {
        if ( hlwFjxmModel == null ) {
            return null;
        }

        StorageModel storageModel = new StorageModel();

        // xmid becomes the storage id, fjlxmc the display name and fjlx the tag. createAt and path
        // are not set, so they keep whatever default StorageModel gives them.
        storageModel.setId( hlwFjxmModel.getXmid() );
        storageModel.setName( hlwFjxmModel.getFjlxmc() );
        storageModel.setTag( hlwFjxmModel.getFjlx() );
        // Every item converted here gets sfwjj = true, whatever its fields contain.
        storageModel.setSfwjj( true );

        return storageModel;
    }

    @Override
    public List<StorageModel> fjxmModelToStorageModelList(List<HlwFjxmModel> fjxmModels) {
        if ( fjxmModels == null ) {
            return null;
        }

        // Each model goes through fjxmModelToStorageModel, so every entry in the result carries
        // sfwjj = true, and a null entry stays null.
        List<StorageModel> list = new ArrayList<StorageModel>( fjxmModels.size() );
        for ( HlwFjxmModel hlwFjxmModel : fjxmModels ) {
            list.add( fjxmModelToStorageModel( hlwFjxmModel ) );
        }

        return list;
    }
}
