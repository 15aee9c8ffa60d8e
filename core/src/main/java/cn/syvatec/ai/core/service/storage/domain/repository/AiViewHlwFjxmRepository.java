/*
 * Declares storage operations for records keyed by xmid: list matches for a FjxxQuery filter, save
 * a HlwFjxmSaveDto and get a model back, or fetch one by id.
 */
package cn.syvatec.ai.core.service.storage.domain.repository;

import cn.syvatec.ai.core.service.storage.domain.model.HlwFjxmModel;
import cn.syvatec.ai.core.service.storage.dto.FjxxQuery;
import cn.syvatec.ai.core.service.storage.dto.HlwFjxmSaveDto;

import java.util.List;

public interface AiViewHlwFjxmRepository {
    List<HlwFjxmModel> queryFjxm(FjxxQuery data);

    HlwFjxmModel saveFjxm(HlwFjxmSaveDto saveDto);

    HlwFjxmModel getFjxmByXmid(String fjxmId);
}
