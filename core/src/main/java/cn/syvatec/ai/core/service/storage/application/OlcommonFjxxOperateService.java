/*
 * Declares the operations on Fjxx records: the delete and insert operations each take a request
 * DTO and return an IError for the outcome, while createFjxm turns a MultiPartModel into an
 * HlwFjxmModel.
 */
package cn.syvatec.ai.core.service.storage.application;

import cn.syvatec.ai.core.exception.IError;
import cn.syvatec.ai.core.service.storage.domain.MultiPartModel;
import cn.syvatec.ai.core.service.storage.domain.model.HlwFjxmModel;
import cn.syvatec.ai.core.service.storage.dto.HlwFjxxOperateDto;
import cn.syvatec.ai.core.service.storage.dto.HlwFjxxSaveDto;

public interface OlcommonFjxxOperateService {
    public IError deleteFjxxByFjid(HlwFjxxOperateDto hlwFjxxOperateDto);
    public IError insertFjxx(HlwFjxxSaveDto hlwFjxxSaveDto);
    public HlwFjxmModel createFjxm(MultiPartModel multiPartModel);
}
