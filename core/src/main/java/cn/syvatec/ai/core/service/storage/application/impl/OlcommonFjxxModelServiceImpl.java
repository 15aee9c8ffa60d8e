/*
 * Reads attachment folders and attachment records through two repositories, and resolves each
 * record to a file under the base directory hlwFilePath, which defaults to an empty string. A
 * converter builds an FjxxQuery from the incoming MultiPartModel, and results are mapped to
 * StorageModel lists. queryFjxm nests each folder's attachments as children, with file sizes in
 * KB. showFile and downFile build the file path in the same way and use only the first matching
 * record. showFile streams the file into the HTTP response through fileOutput, and downFile loads
 * its bytes into a new MultiPartModel.
 */
package cn.syvatec.ai.core.service.storage.application.impl;

import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.ParamException;
import cn.syvatec.ai.core.service.storage.application.OlcommonFjxxModelService;
import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import cn.syvatec.ai.core.service.storage.domain.model.HlwFjxmModel;
import cn.syvatec.ai.core.service.storage.domain.model.HlwFjxxModel;
import cn.syvatec.ai.core.service.storage.domain.repository.AiViewHlwFjxmRepository;
import cn.syvatec.ai.core.service.storage.domain.repository.AiViewHlwFjxxRepository;
import cn.syvatec.ai.core.service.storage.dto.FjxxQuery;
import cn.syvatec.ai.core.service.storage.infrastructure.convert.HlwFjxmModelConverter;
import cn.syvatec.ai.core.service.storage.infrastructure.convert.HlwFjxxModelConverter;

import java.io.ByteArrayOutputStream;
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
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class OlcommonFjxxModelServiceImpl implements OlcommonFjxxModelService {
    private static final Logger log = LoggerFactory.getLogger(OlcommonFjxxModelServiceImpl.class);

    @Autowired
    private AiViewHlwFjxmRepository aiViewHlwFjxmRepository;
    @Autowired
    private AiViewHlwFjxxRepository aiViewHlwFjxxRepository;
    // 文件存储路径
    @Value("${hlw.file.path:}")
    private String hlwFilePath;

    /**
     * 申请号获取附件目录信息，及附件列表
     * @param multiPartModel
     * @return
     */
    @Override
    public List<StorageModel> queryFjxm(MultiPartModel multiPartModel) {
        // The caller's query is used only to find folders; attachments are then looked up per
        // folder with a fresh query.
        FjxxQuery fjxxQuery = HlwFjxmModelConverter.INSTANCE.multiPartModelToQuery(multiPartModel);
        // At least one of sqid or xmid must be non-blank, otherwise a PARAM_NULL ParamException is
        // thrown before any repository call.
        if (StringUtils.isBlank(fjxxQuery.getSqid()) && StringUtils.isBlank(fjxxQuery.getXmid())) {
            throw new ParamException(ErrorEnum.PARAM_NULL, "appId与parentFolderNodeId不能同时为空");
        }
        // 查文件目录
        List<HlwFjxmModel> fjxmModelList = aiViewHlwFjxmRepository.queryFjxm(fjxxQuery);
        List<StorageModel> storageModelList = HlwFjxmModelConverter.INSTANCE.fjxmModelToStorageModelList(fjxmModelList);
        if (CollectionUtils.isNotEmpty(storageModelList)) {
            for (StorageModel storageModel : storageModelList) {
                // A new query with only xmid set makes each folder's attachment list depend on the
                // folder id alone, not on other fields of the original request.
                fjxxQuery = new FjxxQuery();
                fjxxQuery.setXmid(storageModel.getId());
                List<HlwFjxxModel> fjxxModelList = aiViewHlwFjxxRepository.queryFjxx(fjxxQuery);
                List<StorageModel> fjxxList = HlwFjxxModelConverter.INSTANCE.fjxxModelToStorageModelList(fjxxModelList);
                if (CollectionUtils.isNotEmpty(fjxxList)) {
                    // The path joins the base directory and the record's relative path with one
                    // separator, e.g. "/data" + "/" + "a/b" gives "/data/a/b"; with the empty
                    // default base it becomes "/a/b". If the result does not already end with the
                    // record's name, e.g. "x.pdf", "/x.pdf" is appended.
                    for (StorageModel fjxx : fjxxList) {
                        // 通过文件存储路径，计算文件大小
                        String path = hlwFilePath + ((hlwFilePath.endsWith(File.separator) || "/".equals(hlwFilePath)) ? "" : File.separator) + fjxx.getPath();
                        // path 已经包含文件名
                        if (!StringUtils.endsWith(path, fjxx.getName())) {
                            path += File.separator + fjxx.getName();
                        }
                        File file = new File(path);
                        // When the file is absent, fileSize is left as the converter set it.
                        if (file.exists()) {
                            // Integer division truncates to whole KB: 1500 bytes gives 1, and
                            // anything under 1024 bytes gives 0.
                            fjxx.setFileSize(file.length() / 1024);
                        }
                    }
                    // Children are set only when the folder has attachments; empty folders keep
                    // whatever children the converter produced.
                    storageModel.setChildren(fjxxList);
                }
            }
        }
        return storageModelList;
    }

    /**
     * 申请号、附件类型获取附件列表
     * @param multiPartModel
     * @return
     */
    @Override
    public List<StorageModel> queryFjxx(MultiPartModel multiPartModel) {
        FjxxQuery fjxxQuery = HlwFjxmModelConverter.INSTANCE.multiPartModelToQuery(multiPartModel);

        // Unlike queryFjxm, this lookup requires xmid and does not accept sqid alone.
        if (StringUtils.isBlank(fjxxQuery.getXmid())) {
            throw new ParamException(ErrorEnum.PARAM_NULL, "currentNodeId与parentFolderNodeId不能同时为空");
        }
        List<HlwFjxxModel> fjxxModelList = aiViewHlwFjxxRepository.queryFjxx(fjxxQuery);
        return HlwFjxxModelConverter.INSTANCE.fjxxModelToStorageModelList(fjxxModelList);
    }

    /**
     * fjid 查询
     * @param fjid
     * @return
     */
    @Override
    public HlwFjxxModel getFjxxByFjid(String fjid) {
        return aiViewHlwFjxxRepository.getFjxxByFjid(fjid);
    }

    /**
     * xmid 查询
     * @param xmid
     * @return
     */
    @Override
    public HlwFjxmModel getFjxmByXmid(String xmid) {
        return aiViewHlwFjxmRepository.getFjxmByXmid(xmid);
    }

    /**
     * 申请号、附件类型获取附件
     * 预览、下载
     * @param multiPartModel
     * @param httpServletResponse
     */
    @Override
    public void showFile(MultiPartModel multiPartModel, HttpServletResponse httpServletResponse) {
        // No field is checked here, so the query filters on whatever the converter copied from the
        // request.
        FjxxQuery fjxxQuery = HlwFjxmModelConverter.INSTANCE.multiPartModelToQuery(multiPartModel);

        List<HlwFjxxModel> fjxxModelList = aiViewHlwFjxxRepository.queryFjxx(fjxxQuery);
        List<StorageModel> fjxxList = HlwFjxxModelConverter.INSTANCE.fjxxModelToStorageModelList(fjxxModelList);
        if (CollectionUtils.isNotEmpty(fjxxList)) {
            // Only the first match is served, so the repository's order decides which file is
            // returned when several records match.
            StorageModel storageModel = fjxxList.get(0);
            String path = hlwFilePath + ((hlwFilePath.endsWith(File.separator) || "/".equals(hlwFilePath)) ? "": File.separator) + storageModel.getPath();
            // path 已经包含文件名
            if (!StringUtils.endsWith(path, storageModel.getName())) {
                path += File.separator + storageModel.getName();
            }
            File file = new File(path);
            // If the file is missing, nothing is written and the response is left without a body
            // or content type.
            if (file.exists()) {
                fileOutput(multiPartModel.isSfxz(), path, storageModel, httpServletResponse);
            }
        }
    }

    /**
     * 申请号、附件类型获取附件
     * @param multiPartModel
     * @return
     */
    @Override
    public MultiPartModel downFile(MultiPartModel multiPartModel) {
        // The result stays empty, with no id, name or data, when no record matches or the file is
        // missing.
        MultiPartModel multiPartModelResult = new MultiPartModel();
        FjxxQuery fjxxQuery = HlwFjxmModelConverter.INSTANCE.multiPartModelToQuery(multiPartModel);
        List<HlwFjxxModel> fjxxModelList = aiViewHlwFjxxRepository.queryFjxx(fjxxQuery);
        List<StorageModel> fjxxList = HlwFjxxModelConverter.INSTANCE.fjxxModelToStorageModelList(fjxxModelList);

        if (CollectionUtils.isNotEmpty(fjxxList)) {
            StorageModel storageModel = fjxxList.get(0);
            String path = hlwFilePath + ((hlwFilePath.endsWith(File.separator) || "/".equals(hlwFilePath)) ? "": File.separator) + storageModel.getPath();
            // path 已经包含文件名
            if (!StringUtils.endsWith(path, storageModel.getName())) {
                path += File.separator + storageModel.getName();
            }
            File file = new File(path);
            if (file.exists()) {
                multiPartModelResult.setCurrentNodeId(storageModel.getId());
                multiPartModelResult.setOriginalFilename(storageModel.getName());

                // The whole file is buffered in memory before setData, so memory use grows with
                // the file size.
                try (ByteArrayOutputStream out = new ByteArrayOutputStream();
                     InputStream in = new FileInputStream(file)) {
                    IOUtils.copy(in, out);
                    multiPartModelResult.setData(out.toByteArray());
                } catch (UnsupportedEncodingException e) {
                    // Checked I/O exceptions are rethrown unchecked, so callers see a
                    // RuntimeException and no partial result.
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return multiPartModelResult;
    }

    private void fileOutput(boolean sfxz, String path, StorageModel storageModel, HttpServletResponse httpServletResponse) {
        File file = new File(path);
        // The content type is guessed from the path's file extension using the JDK's built-in file
        // name map.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = fileNameMap.getContentTypeFor(path);
        if (StringUtils.isNotBlank(contentType)) {
            httpServletResponse.setContentType(contentType);
        } else {
            // This fixed value is used whenever the extension is unknown to the map.
            httpServletResponse.setContentType("image/jpeg;image/png;");
        }
        try (ServletOutputStream outputStream = httpServletResponse.getOutputStream();
             InputStream fileInputStream = new FileInputStream(file)) {
            // URLEncoder uses form encoding, so "a b.pdf" becomes "a+b.pdf" in the header.
            String filename = URLEncoder.encode(storageModel.getName(), "UTF-8");
            // When sfxz is false, no Content-Disposition header is sent and the client may display
            // the file inline.
            if (sfxz) {
                httpServletResponse.setHeader("Content-Disposition", "attachment;filename=" + filename);
            }
            int len = -1;
            byte[] bytes = new byte[1024];
            // The file is copied in 1024-byte chunks; try-with-resources closes both streams even
            // when a write fails.
            while ((len = fileInputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, len);
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
