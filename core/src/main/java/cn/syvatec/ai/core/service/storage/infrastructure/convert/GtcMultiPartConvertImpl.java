/*
 * Fills a GtCloudStorageFolderBo or a MultipartDto from a MultiPartModel by field copies, and
 * returns null for a null model.
 */
package cn.syvatec.ai.core.service.storage.infrastructure.convert;

import cn.syvatec.ai.core.service.dto.MultipartDto;
import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.bo.gtcloud.GtCloudStorageFolderBo;

import org.apache.commons.collections.CollectionUtils;

public class GtcMultiPartConvertImpl implements GtcMultiPartConvert {

    @Override
    public GtCloudStorageFolderBo toFolderBo(MultiPartModel multiPartModel) {
        if ( multiPartModel == null ) {
            return null;
        }

        GtCloudStorageFolderBo gtCloudStorageFolderBo = new GtCloudStorageFolderBo();

        gtCloudStorageFolderBo.setSpaceId( multiPartModel.getAppId() );
        // clientId is copied under its own name, although the interface lists no rule for it.
        gtCloudStorageFolderBo.setClientId( multiPartModel.getClientId() );
        gtCloudStorageFolderBo.setNames( CollectionUtils.isNotEmpty( multiPartModel.getFolderNameList() )
                ? multiPartModel.getFolderNameList().toString().replace( "[", "" ).replace( "]", "" )
                : "" );

        return gtCloudStorageFolderBo;
    }

    @Override
    public MultipartDto toMultipartDto(MultiPartModel multiPartModel) {
        if ( multiPartModel == null ) {
            return null;
        }

        MultipartDto multipartDto = new MultipartDto();

        multipartDto.setSpaceCode( multiPartModel.getAppId() );
        multipartDto.setNodeId( multiPartModel.getParentFolderNodeId() );
        multipartDto.setOwner( multiPartModel.getUploadUser() );
        multipartDto.setClientId( multiPartModel.getClientId() );
        // Only the space code, node id, owner, client id and original file name are set on the
        // MultipartDto. The model's folder names, rename and data are not copied here.
        multipartDto.setOriginalFilename( multiPartModel.getOriginalFilename() );

        return multipartDto;
    }
}
