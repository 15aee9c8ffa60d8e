/*
 * Stores and reads attachments through a remote storage service, selected as the bean
 * "dbdj2StorageServiceImpl". Each remote call first looks up its endpoint address and access token
 * by a key, wraps the payload in a request with a head and data part, and posts it as JSON.
 * queryFjxx fetches the whole attachment tree for an appId, and the other methods build on it.
 * createFolder searches that tree by folder name, uploadFile may call createFolder to get a target
 * node, and downLoadNode and showFile find a node by id, then fetch its bytes from the node's
 * downUrl. Found nodes whose name ends in ".pdf" are retyped as DOC.
 */
package cn.syvatec.ai.core.service.storage.application.impl;

import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.enums.FileTypeEnum;
import cn.syvatec.ai.core.exception.BizException;
import cn.syvatec.ai.core.exception.ParamException;
import cn.syvatec.ai.core.exception.PzxException;
import cn.syvatec.ai.core.service.storage.application.StorageService;
import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import cn.syvatec.ai.core.service.storage.domain.bo.dbdj2.Dbdj2StorageMultiBo;
import cn.syvatec.ai.core.service.storage.domain.bo.dbdj2.Dbdj2StorageQueryBo;
import cn.syvatec.ai.core.service.dto.StorageDto;
import cn.syvatec.ai.core.service.storage.infrastructure.convert.Dbdj2MultiPartConvert;
import cn.syvatec.ai.core.service.storage.infrastructure.convert.Dbdj2StorageConverter;
import cn.syvatec.ai.core.service.token.application.AiXtJkglModelService;
import cn.syvatec.ai.core.service.token.domian.model.JkglModel;
import cn.syvatec.ai.core.service.token.domian.model.dbdj2.DbDj2BaseRequestBo;
import cn.syvatec.ai.core.service.token.domian.model.dbdj2.DbDj2BaseResponseDto;
import cn.syvatec.ai.core.utils.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gtis.common.util.UUIDGenerator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Objects;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Service;

/**
 * @description: 东北登记2.0附件服务
 */
@Service("dbdj2StorageServiceImpl")
public class Dbdj2StorageServiceImpl implements StorageService {

    private static final Logger log = LoggerFactory.getLogger(Dbdj2StorageServiceImpl.class);

    @Autowired
    private AiXtJkglModelService aiXtJkglModelService;
    @Autowired
    private HttpUtil httpUtil;

    /**
     * 东北登记2.0附件列表查询接口关键字
     */
    private static final String STORAGE_LIST_JKGJZ = "dbdj2.storage.list.url";

    /**
     * 东北登记2.0新建目录接口关键字
     */
    private static final String STORAGE_NEWFOLDER_JKGJZ = "dbdj2.storage.newfolder.url";

    /**
     * 东北登记2.0文件上传接口关键字
     */
    private static final String STORAGE_UPLOAD_JKGJZ = "dbdj2.storage.upload.url";


    @Override
    public StorageModel uploadFile(MultiPartModel multiPartModel) {
        // && binds tighter than ||, so the check fails when there is neither a parent node id nor
        // any folder names, or whenever data is null. For example, parent "" with folders ["a"]
        // and data present passes.
        if (StringUtils.isBlank(multiPartModel.getParentFolderNodeId()) && CollectionUtils.isEmpty(multiPartModel.getFolderNameList())
                || Objects.isNull(multiPartModel.getData())) {
            throw new ParamException(ErrorEnum.PARAM_NULL);
        }
        //封装上传参数
        Dbdj2StorageMultiBo multiBo = Dbdj2MultiPartConvert.INSTANCE.toFileBo(multiPartModel);
        //  上传前先判断，是否有父节点，如果没有，需要先创建对应的文件夹
        if (CollectionUtils.isNotEmpty(multiPartModel.getFolderNameList())) {
            // A folder found or created here overrides the target id copied into multiBo. If
            // createFolder returns null, the id from the conversion is kept.
            StorageModel folderStorageModel = createFolder(multiPartModel);
            if (Objects.nonNull(folderStorageModel)) {
                multiBo.setId(folderStorageModel.getId());
            }
        }
        //查询接口
        JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(STORAGE_UPLOAD_JKGJZ);
        // A lookup with a blank address is treated as a configuration error and stops the upload
        // with PzxException before any request is built.
        if (StringUtils.isBlank(jkglModel.getJkdz())) {
            throw new PzxException("东北登记2.0附件上传: " + STORAGE_UPLOAD_JKGJZ + "配置有误,请检查!");
        }
        //封装参数
        DbDj2BaseRequestBo<Dbdj2StorageMultiBo> requestBo = new DbDj2BaseRequestBo<>(Dbdj2StorageMultiBo.class);
        // The token stored with the endpoint configuration travels in the request head. The
        // converted file data goes in the data part.
        requestBo.getHead().setAccessToken(jkglModel.getToken());
        requestBo.setData(multiBo);
        try {
            ParameterizedTypeReference<DbDj2BaseResponseDto<StorageDto>> typeRef =
                    new ParameterizedTypeReference<DbDj2BaseResponseDto<StorageDto>>() {
                    };
            // The anonymous ParameterizedTypeReference keeps the generic StorageDto type so the
            // reply body can be deserialized into it. The lookup key and a fresh 18-character id
            // are passed along with the request.
            DbDj2BaseResponseDto<StorageDto> dbDj2BaseResponseDto = httpUtil.getPostData(JSONObject.toJSONString(requestBo),
                    jkglModel.getJkdz(), typeRef, jkglModel.getJkgjz(), UUIDGenerator.generate18(), null);
            return Dbdj2StorageConverter.INSTANCE.toStorageModel(dbDj2BaseResponseDto.getData());
        } catch (Exception e) {
            // Upload failures are logged and turned into a null return. createFolder, by contrast,
            // lets the same kind of failure propagate to its caller.
            log.error("东北登记2.0.文件上传功能异常：", e);
            return null;
        }
    }

    @Override
    public StorageModel createFolder(MultiPartModel multiPartModel) {
        // Both a non-empty folder name list and a non-blank appId are required, because the appId
        // selects the tree searched below.
        if (CollectionUtils.isEmpty(multiPartModel.getFolderNameList()) || StringUtils.isAnyBlank(multiPartModel.getAppId())) {
            throw new ParamException(ErrorEnum.PARAM_NULL);
        }
        //返回对应文件名那一级，以方便继续上传创建文件
        List<StorageModel> modelList = queryFjxx(multiPartModel);
        // Only the first folder name is searched, depth-first across the whole tree. A match is
        // reused instead of creating a duplicate folder, and only if none is found is a new folder
        // requested.
        if (CollectionUtils.isNotEmpty(modelList)) {
            StorageModel storageModel = filterStorageModelList(modelList, multiPartModel.getFolderNameList().get(0));
            if (Objects.nonNull(storageModel)) {
                return storageModel;
            }
        }
        //查询接口
        JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(STORAGE_NEWFOLDER_JKGJZ);
        if (StringUtils.isBlank(jkglModel.getJkdz())) {
            throw new PzxException("东北登记附件目录创建: " + STORAGE_NEWFOLDER_JKGJZ + "配置有误,请检查!");
        }

        //封装参数
        DbDj2BaseRequestBo<Dbdj2StorageMultiBo> requestBo = new DbDj2BaseRequestBo<>(Dbdj2StorageMultiBo.class);
        requestBo.getHead().setAccessToken(jkglModel.getToken());
        requestBo.setData(Dbdj2MultiPartConvert.INSTANCE.toFolderBo(multiPartModel));
        ParameterizedTypeReference<DbDj2BaseResponseDto<StorageDto>> typeRef =
                new ParameterizedTypeReference<DbDj2BaseResponseDto<StorageDto>>() {
                };
        DbDj2BaseResponseDto<StorageDto> dbDj2BaseResponseDto = httpUtil.getPostData(JSONObject.toJSONString(requestBo),
                jkglModel.getJkdz(), typeRef, jkglModel.getJkgjz(), UUIDGenerator.generate18(), null);
        return Dbdj2StorageConverter.INSTANCE.toStorageModel(dbDj2BaseResponseDto.getData());
    }

    @Override
    public MultiPartModel downLoadNode(MultiPartModel multiPartModel) {
        // The tree is fetched again for the appId and searched by currentNodeId. A missing node
        // raises FJ_FILE_NOTEXISTS before any download is attempted.
        StorageDto storageDto = filterStorageDtoList(Dbdj2StorageConverter.INSTANCE.toStorageDtoList(queryFjxx(multiPartModel)), multiPartModel.getCurrentNodeId());
        if (Objects.isNull(storageDto)) {
            throw new BizException(ErrorEnum.FJ_FILE_NOTEXISTS);
        }
        MultiPartModel result = new MultiPartModel();
        result.setCurrentNodeId(storageDto.getId());
        result.setOriginalFilename(storageDto.getName());
        result.setData(HttpUtil.dwonlaodFile(storageDto.getDownUrl()));
        return result;
    }

    @Override
    public List<StorageModel> queryFjxx(MultiPartModel multiPartModel) {
        //查询接口
        JkglModel jkglModel = aiXtJkglModelService.queryJkglModel(STORAGE_LIST_JKGJZ);
        if (StringUtils.isBlank(jkglModel.getJkdz())) {
            throw new PzxException("东北登记2.0附件信息查询: " + STORAGE_LIST_JKGJZ + "配置有误,请检查!");
        }

        //封装参数
        DbDj2BaseRequestBo<Dbdj2StorageQueryBo> requestBo =
                new DbDj2BaseRequestBo<>(Dbdj2StorageQueryBo.class);
        requestBo.getHead().setAccessToken(jkglModel.getToken());
        // The appId is sent as ywid, so the list covers every node stored under that business id.
        requestBo.getData().setYwid(multiPartModel.getAppId());
        ParameterizedTypeReference<DbDj2BaseResponseDto<List<StorageDto>>> typeRef =
                new ParameterizedTypeReference<DbDj2BaseResponseDto<List<StorageDto>>>() {
                };
        DbDj2BaseResponseDto<List<StorageDto>> dbDj2BaseResponseDto = httpUtil.getPostData(JSONObject.toJSONString(requestBo),
                jkglModel.getJkdz(), typeRef, jkglModel.getJkgjz(), UUIDGenerator.generate18(), null);
        // An empty or null data list yields null rather than an empty list. createFolder guards
        // against this with isNotEmpty.
        if (CollectionUtils.isNotEmpty(dbDj2BaseResponseDto.getData())) {
            return Dbdj2StorageConverter.INSTANCE.toStorageModelList(dbDj2BaseResponseDto.getData());
        }
        return null;
    }

    @Override
    public void showFile(MultiPartModel multiPartModel, HttpServletResponse httpServletResponse) {
        List<StorageModel> storageModelList = queryFjxx(multiPartModel);
        // The node is looked up by id in the converted DTO tree, because fileOutput needs the
        // DTO's downUrl, name and file type.
        StorageDto storageDto = filterStorageDtoList(Dbdj2StorageConverter.INSTANCE.toStorageDtoList(storageModelList), multiPartModel.getCurrentNodeId());
        if (Objects.isNull(storageDto)) {
            throw new BizException(ErrorEnum.FJ_FILE_NOTEXISTS);
        }
        fileOutput(multiPartModel.isSfxz(), storageDto, httpServletResponse);
    }


    /**
     * This is a depth-first search by exact name that returns the first match. A node whose name
     * differs but has children is searched into, and a matching node is returned even if it has
     * children. For example, searching "b" in [a{b}, b] returns the nested b first. A matching
     * ".pdf" name also changes the shared model's fileType to DOC.
     */
    private StorageModel filterStorageModelList(List<StorageModel> modelList, String name) {
        if (CollectionUtils.isNotEmpty(modelList)) {
            for (StorageModel storageModel : modelList) {
                if (!StringUtils.equals(storageModel.getName(), name) && CollectionUtils.isNotEmpty(storageModel.getChildren())) {
                    StorageModel childMatch = filterStorageModelList(storageModel.getChildren(), name);
                    if (Objects.nonNull(childMatch)) {
                        return childMatch;
                    }
                } else if (StringUtils.equals(storageModel.getName(), name)) {
                    if (StringUtils.endsWith(storageModel.getName(), ".pdf")) {
                        storageModel.setFileType(FileTypeEnum.DOC);
                    }
                    return storageModel;
                }
            }
        }
        return null;
    }

    /**
     * This search works the same way as filterStorageModelList but matches on id instead of name.
     * A ".pdf" match has its type field set to the DOC type string.
     */
    private StorageDto filterStorageDtoList(List<StorageDto> dtoList, String nodeId) {
        if (CollectionUtils.isNotEmpty(dtoList)) {
            for (StorageDto storageDto : dtoList) {
                if (!StringUtils.equals(storageDto.getId(), nodeId) && CollectionUtils.isNotEmpty(storageDto.getChildren())) {
                    StorageDto childMatch = filterStorageDtoList(storageDto.getChildren(), nodeId);
                    if (Objects.nonNull(childMatch)) {
                        return childMatch;
                    }
                } else if (StringUtils.equals(storageDto.getId(), nodeId)) {
                    if (StringUtils.endsWith(storageDto.getName(), ".pdf")) {
                        storageDto.setType(FileTypeEnum.DOC.getType());
                    }
                    return storageDto;
                }
            }
        }
        return null;
    }

    /**
     * 文件流
     *
     * @param sfxz                 是否下载
     * @param storageDto           文件数据
     * @param httpServletResponse  响应
     */
    private void fileOutput(boolean sfxz, StorageDto storageDto, HttpServletResponse httpServletResponse) {
        log.info("storageDto:{}", JSON.toJSONString(storageDto));

        // 根据文件类型设置 content type
        String contentType = determineContentType(storageDto.getFileType(), storageDto.getName());
        // The content type is set before the output stream is obtained or any bytes are written,
        // while the response can still take headers.
        httpServletResponse.setContentType(contentType);
        log.info("contentType:{}", JSON.toJSONString(contentType));
        try (ServletOutputStream outputStream = httpServletResponse.getOutputStream();
        ) {
            // The whole file is downloaded into memory, and it is then copied to the client
            // through a byte array stream.
            try (ByteArrayInputStream in = new ByteArrayInputStream(HttpUtil.dwonlaodFile(storageDto.getDownUrl()));
            ) {
                // The name is URL-encoded as UTF-8, so a space becomes "+" and non-ASCII
                // characters become %XX sequences in the header.
                String filename = URLEncoder.encode(storageDto.getName(), "UTF-8");
                // 设置响应头
                if (sfxz) {
                    // Without this header the content is sent inline, which is how the preview
                    // case works. The header is set before the first write commits the response.
                    httpServletResponse.setHeader("Content-Disposition", "attachment;filename=" + filename);
                }
                // The bytes are copied in 1024-byte chunks, and i holds the count actually read,
                // so a final partial chunk of, say, 300 bytes writes only those 300.
                byte[] buffer = new byte[1024];
                int i = -1;
                while ((i = in.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, i);
                }
                outputStream.flush();
            }
        } catch (UnsupportedEncodingException e) {
            // This catch must come before the IOException one because UnsupportedEncodingException
            // is its subclass. Both catches log the error and rethrow it unchecked, as a
            // RuntimeException.
            log.error("Unsupported encoding exception", e);
            throw new RuntimeException(e);
        } catch (IOException e) {
            log.error("IO exception during file output", e);
            throw new RuntimeException(e);
        }
    }


    private String determineContentType(String fileType, String fileName) {
        // A null type or name becomes "", which matches no test and therefore falls through to
        // application/octet-stream.
        String lowerCaseFileType = fileType != null ? fileType.toLowerCase() : "";
        String lowerCaseFileName = fileName != null ? fileName.toLowerCase() : "";

        // pdf is tested first (by name or fileType), then docx. For example, "x.pdf" with type
        // "docx" gives application/pdf. jpg and png are decided by extension alone, and anything
        // unmatched is sent as a generic binary stream.
        if (lowerCaseFileName.endsWith(".pdf") || "pdf".equals(lowerCaseFileType)) {
            return "application/pdf";
        } else if (lowerCaseFileName.endsWith(".docx") || "docx".equals(lowerCaseFileType)) {
            return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        } else if (lowerCaseFileName.endsWith(".jpg") || lowerCaseFileName.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lowerCaseFileName.endsWith(".png")) {
            return "image/png";
        } else {
            return "application/octet-stream";
        }
    }
}
