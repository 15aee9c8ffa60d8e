/*
 * Declares storage for records keyed by fjid: list matches for a FjxxQuery filter, insert a
 * HlwFjxxSaveDto and get the model back, delete by id with a boolean result, or fetch one by id.
 */
package cn.syvatec.ai.core.service.storage.domain.repository;

import cn.syvatec.ai.core.service.storage.domain.model.HlwFjxxModel;
import cn.syvatec.ai.core.service.storage.dto.FjxxQuery;
import cn.syvatec.ai.core.service.storage.dto.HlwFjxxSaveDto;

import java.util.List;

public interface AiViewHlwFjxxRepository {
    List<HlwFjxxModel> queryFjxx(FjxxQuery data);

    HlwFjxxModel insertFjxx(HlwFjxxSaveDto saveDto);

    boolean deleteFjxxByFjid(String guid);

    HlwFjxxModel getFjxxByFjid(String guid);
}
