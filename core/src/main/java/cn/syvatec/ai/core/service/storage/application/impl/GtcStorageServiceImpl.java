/*
 * Validates storage requests, turns the incoming MultiPartModel into a MultipartDto through
 * GtcMultiPartConvert, and settles which folder node the request targets. uploadFile and
 * createFolder share the same order of steps: check the model, convert it, check the required dto
 * fields, then hand a folder name list to createFolderNode. When a list is given, the node id it
 * returns replaces the node id on the dto. createFolderNode walks the list recursively and removes
 * one name per call.
 */
package cn.syvatec.ai.core.service.storage.application.impl;

import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.ParamException;
import cn.syvatec.ai.core.service.dto.MultipartDto;
import cn.syvatec.ai.core.service.storage.application.StorageService;
import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.StorageModel;
import cn.syvatec.ai.core.service.storage.infrastructure.convert.GtcMultiPartConvert;
import cn.syvatec.ai.core.utils.bean.BeanConvertUtil;

import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service(value = "gtcStorageServiceImpl")
public class GtcStorageServiceImpl implements StorageService {
    @Override
    public StorageModel uploadFile(MultiPartModel multiPartModel) {
        // A request needs either a parent folder node id or a non-empty folder name list, and it
        // always needs file data. A blank parent id with an empty list, or null data, throws
        // PARAM_NULL.
        if ((StringUtils.isBlank(multiPartModel.getParentFolderNodeId()) && CollectionUtils.isEmpty(multiPartModel.getFolderNameList())) || Objects.isNull(multiPartModel.getData())) {
            throw new ParamException(ErrorEnum.PARAM_NULL);
        }
        MultipartDto multipartDto = GtcMultiPartConvert.INSTANCE.toMultipartDto(multiPartModel);
        // These three values are read from the converted dto, so the checks run after conversion,
        // and each one must be non-blank.
        if (StringUtils.isAnyBlank(multipartDto.getClientId(), multipartDto.getOriginalFilename(), multipartDto.getSpaceCode())) {
            throw new ParamException(ErrorEnum.PARAM_NULL);
        }
        // When a folder name list is present it decides the target node, and the node id on the
        // dto is overwritten with the result of createFolderNode.
        if (CollectionUtils.isNotEmpty(multiPartModel.getFolderNameList())) {
            List<String> nodeNameList = BeanConvertUtil.copyList(multiPartModel.getFolderNameList(), String.class);
            String nodeId = createFolderNode(nodeNameList, multipartDto.getClientId(), multipartDto.getOwner(), multipartDto.getSpaceCode(), multipartDto.getNodeId());
            multipartDto.setNodeId(nodeId);
        }

        return null;
    }

    @Override
    public StorageModel createFolder(MultiPartModel multiPartModel) {
        // This is the same location guard as uploadFile without the data check, because creating a
        // folder carries no file content.
        if (StringUtils.isBlank(multiPartModel.getParentFolderNodeId()) && CollectionUtils.isEmpty(multiPartModel.getFolderNameList())) {
            throw new ParamException(ErrorEnum.PARAM_NULL);
        }
        MultipartDto multipartDto = GtcMultiPartConvert.INSTANCE.toMultipartDto(multiPartModel);
        // Unlike uploadFile, no original file name is required here.
        if (StringUtils.isAnyBlank(multipartDto.getClientId(), multipartDto.getSpaceCode())) {
            throw new ParamException(ErrorEnum.PARAM_NULL);
        }
        if (CollectionUtils.isNotEmpty(multiPartModel.getFolderNameList())) {
            // createFolderNode removes entries from the list it receives, so the list passed in
            // must be modifiable.
            List<String> nodeNameList = BeanConvertUtil.copyList(multiPartModel.getFolderNameList(), String.class);
            String nodeId = createFolderNode(nodeNameList, multipartDto.getClientId(), multipartDto.getOwner(), multipartDto.getSpaceCode(), multipartDto.getNodeId());
            multipartDto.setNodeId(nodeId);

        }
        return null;
    }

    @Override
    public MultiPartModel downLoadNode(MultiPartModel multiPartModel) {
        return null;
    }

    @Override
    public void showFile(MultiPartModel multiPartModel, HttpServletResponse httpServletResponse) {


    }

    /**
     * 逐级消费文件夹名称列表，返回最终的节点id（目前即传入的nodeId）
     */
    private String createFolderNode(List<String> nodeNameList, String clientid, String owner, String spaceCode, String nodeId) {

        // Base case: a null or empty list returns the incoming nodeId unchanged.
        if (CollectionUtils.isEmpty(nodeNameList)) {
            return nodeId;
        }
        // Each call drops the head name, so the caller's list ends up empty. With three names the
        // method recurses twice and returns the original nodeId. An unmodifiable list would make
        // remove throw UnsupportedOperationException.
        nodeNameList.remove(0);
        if (CollectionUtils.isNotEmpty(nodeNameList)) {
            nodeId = createFolderNode(nodeNameList, clientid, owner, spaceCode, nodeId);
        }

        return nodeId;
    }

    @Override
    public List<StorageModel> queryFjxx(MultiPartModel multiPartModel) {
        return null;
    }
}
