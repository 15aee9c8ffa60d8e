/*
 * Declares storage operations that each take a MultiPartModel: upload and folder creation return a
 * StorageModel, queryFjxx returns a list of them, downLoadNode returns a MultiPartModel, and
 * showFile returns nothing but receives the servlet response.
 */
package cn.syvatec.ai.core.service.storage.application;

import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.StorageModel;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface StorageService {
     public StorageModel uploadFile(MultiPartModel multiPartModel);
     public StorageModel createFolder(MultiPartModel multiPartModel) ;
     public MultiPartModel downLoadNode(MultiPartModel multiPartModel);
     public List<StorageModel> queryFjxx(MultiPartModel multiPartModel);
     public void showFile(MultiPartModel multiPartModel,HttpServletResponse response);
}
