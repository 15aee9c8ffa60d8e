/*
 * Serves file storage requests, with file display answered from a fixed JSON tree of folders and
 * files and everything else left to the storage service that ServiceFactory supplies. showFile
 * parses that tree, flattens it to its leaves through flattenStorageModelList, looks for the leaf
 * whose id matches the request and whose path exists on disk, and streams it with fileOutput. If
 * no leaf qualifies, the request goes to the factory's service instead. Uploads always go straight
 * to that service.
 */
package cn.syvatec.ai.core.service.storage.application.impl;

import cn.syvatec.ai.core.enums.FileTypeEnum;
import cn.syvatec.ai.core.service.ServiceFactory;
import cn.syvatec.ai.core.service.storage.application.StorageService;
import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.StorageModel;

import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under an explicit bean name, so callers can select this implementation by name among
 * other StorageService beans.
 */
@Service("testStorageServiceImpl")
public class TestStorageServiceImpl implements StorageService {

    private static final Logger log = LoggerFactory.getLogger(TestStorageServiceImpl.class);

    @Autowired
    private ServiceFactory serviceFactory;

    @Override
    public StorageModel uploadFile(MultiPartModel multiPartModel) {
        // Passes the model through unchanged and returns whatever the factory-supplied service
        // returns.
        return serviceFactory.getStorageService().uploadFile(multiPartModel);
    }

    @Override
    public StorageModel createFolder(MultiPartModel multiPartModel) {
        return null;
    }

    @Override
    public MultiPartModel downLoadNode(MultiPartModel multiPartModel) {
        return null;
    }

    @Override
    public List<StorageModel> queryFjxx(MultiPartModel multiPartModel) {
        // Parses the embedded JSON into three top-level folder entries, each holding one file
        // entry, and returns that tree without flattening it.
        return JSONArray.parseArray("[{\"name\":\"抵押合同\",\"path\":\"\",\"id\":\"1\",\"fileType\":\"0\",\"children\":[{\"name\":\"lygdyht.png\",\"path\":\"D://json2json//orcTransModel//lygdyht.png\",\"id\":\"4\",\"fileType\":\"2\",\"children\":null}]},{\"name\":\"申请书\",\"path\":\"\",\"id\":\"2\",\"fileType\":\"0\",\"children\":[{\"name\":\"lygdysqs.png\",\"path\":\"D://json2json//orcTransModel//lygdysqs.png\",\"id\":\"5\",\"fileType\":\"2\",\"children\":null}]},{\"name\":\"身份证\",\"path\":\"\",\"id\":\"3\",\"fileType\":\"0\",\"children\":[{\"name\":\"身份证-3.jpg\",\"path\":\"D://json2json//orcTransModel//身份证-3.jpg\",\"id\":\"6\",\"fileType\":\"2\",\"children\":null}]}]",StorageModel.class);
    }

    @Override
    public void showFile(MultiPartModel multiPartModel, HttpServletResponse httpServletResponse) {

        List<StorageModel> list = JSONArray.parseArray("[{\"name\":\"抵押合同\",\"path\":\"\",\"id\":\"1\",\"fileType\":\"0\",\"children\":[{\"name\":\"lygdyht.png\",\"path\":\"D://json2json//orcTransModel//lygdyht.png\",\"id\":\"4\",\"fileType\":\"2\",\"children\":null}]},{\"name\":\"申请书\",\"path\":\"\",\"id\":\"2\",\"fileType\":\"0\",\"children\":[{\"name\":\"lygdysqs.png\",\"path\":\"D://json2json//orcTransModel//lygdysqs.png\",\"id\":\"5\",\"fileType\":\"2\",\"children\":null}]},{\"name\":\"身份证\",\"path\":\"\",\"id\":\"3\",\"fileType\":\"0\",\"children\":[{\"name\":\"身份证-3.jpg\",\"path\":\"D://json2json//orcTransModel//身份证-3.jpg\",\"id\":\"6\",\"fileType\":\"2\",\"children\":null}]}]",StorageModel.class);

        // The tree is flattened to leaves before the search, so the ids matched are file ids such
        // as 4, 5 or 6 rather than folder ids 1 to 3.
        list = flattenStorageModelList(list);
        boolean hasFile = false;
        if(CollectionUtils.isNotEmpty(list)) {
            for(StorageModel storageModel : list){
                // Only the first matching leaf whose file exists is used. A matching id whose path
                // is missing on disk does not stop the loop.
                if(storageModel.getId().equals(multiPartModel.getCurrentNodeId())){

                    String path = storageModel.getPath();
                    File file = new File(path);
                    if(file.exists()){
                        fileOutput(multiPartModel.isSfxz(),path,storageModel,httpServletResponse);
                        hasFile = true;
                        break;
                    }

                }
            }
        }
        // Covers three cases: no id matched, a matched path did not exist, or the list was empty.
        if(!hasFile) {
            serviceFactory.getStorageService().showFile(multiPartModel,httpServletResponse);
        }

    }

    /**
     * @Description 展开存储模型（扁平化目录）
     *
     * @param modelList 存储文件夹或文件模型列表
     * @return java.util.List<cn.syvatec.ai.core.service.storage.domain.StorageModel>
     */
    private List<StorageModel> flattenStorageModelList(List<StorageModel> modelList){
        // Entries are added depth-first in their original order, so three folders with one child
        // each come out as their three children, in sequence.
        List<StorageModel> files = Lists.newArrayList();
        int folder = FileTypeEnum.FOLDER.getType();
        if(CollectionUtils.isNotEmpty(modelList)){
            for(StorageModel storageModel : modelList){
                // A folder is replaced by its flattened children only when it has children. A
                // folder with a null or empty child list is kept as an entry itself.
                if(storageModel.getFileType().getType() == folder && CollectionUtils.isNotEmpty(storageModel.getChildren())){
                    files.addAll(flattenStorageModelList(storageModel.getChildren()));
                }else{
                    files.add(storageModel);
                }
            }
        }
        return files;
    }

    /**
     * @Description 文件写出
     *
     * @param sfxz 是否需要下载
     * @param path 文件路径
     * @param storageModel 存储文件Model
     * @param httpServletResponse 输出响应
     * @return void
     */
    private void fileOutput(boolean sfxz, String path, StorageModel storageModel, HttpServletResponse httpServletResponse)  {
        File file = new File(path);
        //获取文件类型
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        // The MIME type is guessed from the file name extension in the path through the JDK's
        // built-in table, and this can return null for unknown extensions.
        String contentType = fileNameMap.getContentTypeFor(path);
        if (StringUtils.isNotBlank(contentType)) {
            httpServletResponse.setContentType(contentType);
        } else {
            httpServletResponse.setContentType("image/jpeg;image/png;");
        }

        // Both streams are closed automatically when the block ends, even when a copy step throws.
        try(ServletOutputStream outputStream = httpServletResponse.getOutputStream();InputStream fileInputStream = new FileInputStream(file)) {
            // Form URL encoding turns non-ASCII names into percent escapes and spaces into plus
            // signs.
            String filename = URLEncoder.encode(storageModel.getName(), "UTF-8");
            // Without the attachment header, the content is sent inline for the client to display.
            if(sfxz) {
                httpServletResponse.setHeader("Content-Disposition", "attachment;filename="+filename);
            }
            byte[] buffer = new byte[1024];
            int bytesRead = -1;
            // Copies in chunks of at most 1024 bytes and writes only the count actually read, so
            // the final partial chunk is not padded.
            while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }

        } catch (UnsupportedEncodingException e) {
            // Checked failures are rethrown unchecked so the void signature can stay free of
            // throws clauses.
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }
}
