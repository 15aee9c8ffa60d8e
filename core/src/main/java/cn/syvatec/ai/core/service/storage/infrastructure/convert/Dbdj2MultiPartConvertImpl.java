/*
 * Fills a Dbdj2StorageMultiBo from a MultiPartModel by plain field copies, and a null model gives
 * null. Both forms copy appId, rename and the folder name list, and the file form also copies the
 * node id, file name and encoded data.
 */
package cn.syvatec.ai.core.service.storage.infrastructure.convert;

import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.bo.dbdj2.Dbdj2StorageMultiBo;

import java.util.Base64;

import org.apache.commons.collections.CollectionUtils;

public class Dbdj2MultiPartConvertImpl implements Dbdj2MultiPartConvert {

    @Override
    public Dbdj2StorageMultiBo toFolderBo(MultiPartModel multiPartModel) {
        if ( multiPartModel == null ) {
            return null;
        }

        Dbdj2StorageMultiBo dbdj2StorageMultiBo = new Dbdj2StorageMultiBo();

        dbdj2StorageMultiBo.setYwid( multiPartModel.getAppId() );
        // rename is copied as its String.valueOf text only when it is present, so a missing value
        // leaves the bo's rename unset instead of holding the text null.
        if ( multiPartModel.getRename() != null ) {
            dbdj2StorageMultiBo.setRename( String.valueOf( multiPartModel.getRename() ) );
        }
        // Here the joined folder names fill name, while toFileBo puts the same text in flodername.
        dbdj2StorageMultiBo.setName( CollectionUtils.isNotEmpty( multiPartModel.getFolderNameList() )
                ? multiPartModel.getFolderNameList().toString().replace( "[", "" ).replace( "]", "" )
                : "" );

        return dbdj2StorageMultiBo;
    }

    @Override
    public Dbdj2StorageMultiBo toFileBo(MultiPartModel multiPartModel) {
        if ( multiPartModel == null ) {
            return null;
        }

        Dbdj2StorageMultiBo dbdj2StorageMultiBo = new Dbdj2StorageMultiBo();

        dbdj2StorageMultiBo.setYwid( multiPartModel.getAppId() );
        dbdj2StorageMultiBo.setId( multiPartModel.getParentFolderNodeId() );
        dbdj2StorageMultiBo.setName( multiPartModel.getOriginalFilename() );
        if ( multiPartModel.getRename() != null ) {
            dbdj2StorageMultiBo.setRename( String.valueOf( multiPartModel.getRename() ) );
        }
        dbdj2StorageMultiBo.setFlodername( CollectionUtils.isNotEmpty( multiPartModel.getFolderNameList() )
                ? multiPartModel.getFolderNameList().toString().replace( "[", "" ).replace( "]", "" )
                : "" );
        // getData must not be null, because Base64 encodeToString throws on a null array. A
        // zero-length array gives an empty string.
        dbdj2StorageMultiBo.setFile( Base64.getEncoder().encodeToString(multiPartModel.getData()) );

        return dbdj2StorageMultiBo;
    }
}
