/*
 * Handles write operations on attachment data: deleting an attachment record together with its
 * file, inserting an attachment record, and finding or creating the attachment folder for an
 * application id and tag. Delete and insert report their outcome as IError values rather than
 * exceptions. createFjxm also reads the attachment-type dictionary through AiXtZdService to store
 * the type's display name on a new folder.
 */
package cn.syvatec.ai.core.service.storage.application.impl;

import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.enums.ZdlxEnum;
import cn.syvatec.ai.core.exception.IError;
import cn.syvatec.ai.core.service.setting.application.AiXtZdService;
import cn.syvatec.ai.core.service.setting.domian.model.AiXtZd;
import cn.syvatec.ai.core.service.setting.query.AiXtZdQuery;
import cn.syvatec.ai.core.service.storage.application.OlcommonFjxxOperateService;
import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.model.HlwFjxmModel;
import cn.syvatec.ai.core.service.storage.domain.model.HlwFjxxModel;
import cn.syvatec.ai.core.service.storage.domain.repository.AiViewHlwFjxmRepository;
import cn.syvatec.ai.core.service.storage.domain.repository.AiViewHlwFjxxRepository;
import cn.syvatec.ai.core.service.storage.dto.FjxxQuery;
import cn.syvatec.ai.core.service.storage.dto.HlwFjxmSaveDto;
import cn.syvatec.ai.core.service.storage.dto.HlwFjxxOperateDto;
import cn.syvatec.ai.core.service.storage.dto.HlwFjxxSaveDto;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description    附件信息操作相关接口实现
 */
@Service
public class OlcommonFjxxOperateServiceImpl implements OlcommonFjxxOperateService {

    private static final Logger log = LoggerFactory.getLogger(OlcommonFjxxOperateServiceImpl.class);
    @Autowired
    private AiViewHlwFjxmRepository aiViewHlwFjxmRepository;
    @Autowired
    private AiViewHlwFjxxRepository aiViewHlwFjxxRepository;
    @Autowired
    private AiXtZdService zdService;


    /**
     * 删除文件信息
     * @param hlwFjxxOperateDto
     * @return
     */
    @Override
    public IError deleteFjxxByFjid(HlwFjxxOperateDto hlwFjxxOperateDto){
        String fjid = hlwFjxxOperateDto.getFjid();
        // A blank fjid returns PARAM_NULL before any record or file is touched.
        if(StringUtils.isBlank(fjid)){
            return ErrorEnum.PARAM_NULL;
        }
        // The record is deleted before the file, so a failed file deletion still leaves the record
        // removed.
        aiViewHlwFjxxRepository.deleteFjxxByFjid(fjid);
        if(StringUtils.isNotBlank(hlwFjxxOperateDto.getFilepath())) {
            // filepath is used exactly as given and is not joined with any base directory.
            File deleteFile = new File(hlwFjxxOperateDto.getFilepath());
            if (deleteFile.exists()) {
                boolean delete = deleteFile.delete();
                log.debug("删除文件:{}", delete);
            }
        }
        // SUCCESS is returned whether or not a file existed or was deleted; the delete result only
        // reaches the debug log.
        return ErrorEnum.SUCCESS;
    }

    /**
     * 保存文件信息
     * @param hlwFjxxSaveDto
     * @return
     */
    @Override
    public IError insertFjxx(HlwFjxxSaveDto hlwFjxxSaveDto){
        HlwFjxxModel hlwFjxxModel = aiViewHlwFjxxRepository.insertFjxx(hlwFjxxSaveDto);
        // A null result from the repository is reported as SERVICE_ERROR instead of an exception.
        if (Objects.isNull(hlwFjxxModel)) {
            return ErrorEnum.SERVICE_ERROR;
        }
        return ErrorEnum.SUCCESS;
    }

    /**
     * 附件目录 查询/创建
     * @param multiPartModel
     * @return
     */
    @Override
    public HlwFjxmModel createFjxm(MultiPartModel multiPartModel) {
        // The start time in milliseconds acts as a tag that ties the start, branch and end log
        // lines of one call together.
        String time = String.valueOf(System.currentTimeMillis());
        byte[] data = multiPartModel.getData();
        // The payload bytes are cleared while the model is serialized for the log, so the file
        // content is not written to it.
        multiPartModel.setData(null);
        log.info("{}: 开始 createFjxm( String time:{}, String multiPartModel:{})", multiPartModel.getAppId(), time, JSON.toJSONString(multiPartModel));
        // The bytes are put back so that the caller's model is unchanged after the call.
        multiPartModel.setData(data);

        FjxxQuery fjxxQuery = new FjxxQuery();
        fjxxQuery.setSqid(multiPartModel.getAppId());
        fjxxQuery.setFjlx(multiPartModel.getTag());
        // An existing folder is matched by sqid (appId) and fjlx (tag), and xmid plays no part in
        // the match.
        List<HlwFjxmModel> hlwFjxmModelList = aiViewHlwFjxmRepository.queryFjxm(fjxxQuery);
        HlwFjxmModel hlwFjxmModel = null;
        if (CollectionUtils.isNotEmpty(hlwFjxmModelList)) {
            // If several folders match, the first is reused and no new folder is created.
            hlwFjxmModel = hlwFjxmModelList.get(0);
            log.info("{}: 执行 createFjxm 目录已存在( String time:{})", multiPartModel.getAppId(), time);
        } else {
            HlwFjxmSaveDto hlwFjxmSaveDto = new HlwFjxmSaveDto();
            // A new folder takes parentFolderNodeId as its xmid.
            hlwFjxmSaveDto.setXmid(multiPartModel.getParentFolderNodeId());
            hlwFjxmSaveDto.setSqid(multiPartModel.getAppId());
            hlwFjxmSaveDto.setFjlx(multiPartModel.getTag());
            AiXtZdQuery aiXtZdQuery = new AiXtZdQuery();
            aiXtZdQuery.setZdlx(ZdlxEnum.FJLX);
            aiXtZdQuery.setZddm(multiPartModel.getTag());
            AiXtZd fjlxZd = zdService.queryXtZd(aiXtZdQuery);
            // If the tag has no FJLX dictionary entry, fjlxmc is left unset and the folder is
            // still saved.
            if (Objects.nonNull(fjlxZd)) {
                hlwFjxmSaveDto.setFjlxmc(fjlxZd.getMc());
            }
            // The saved model is returned as is; a null from saveFjxm passes through to the
            // caller.
            hlwFjxmModel = aiViewHlwFjxmRepository.saveFjxm(hlwFjxmSaveDto);
            log.info("{}: 执行 createFjxm 目录需要新建 ( String time:{})", multiPartModel.getAppId(), time);
        }
        log.info("{}: 结束 createFjxm ( String time:{}, String hlwFjxmModel:{})", multiPartModel.getAppId(), time, JSON.toJSONString(hlwFjxmModel));
        return hlwFjxmModel;
    }

}
