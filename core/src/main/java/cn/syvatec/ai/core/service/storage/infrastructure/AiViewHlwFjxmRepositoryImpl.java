/*
 * Stores and reads fjxm rows through MyBatis-Plus and gives callers HlwFjxmModel objects rather
 * than persistence objects. A query builds an equality filter from the non-blank fields of a
 * FjxxQuery. A save converts the DTO to a row, fills in an xmid when none is given, and reads the
 * row back. A lookup by xmid goes straight to selectById, and all mapping goes through
 * HlwFjxmModelConverter.INSTANCE.
 */
package cn.syvatec.ai.core.service.storage.infrastructure;

import cn.syvatec.ai.core.service.storage.domain.model.HlwFjxmModel;
import cn.syvatec.ai.core.service.storage.domain.repository.AiViewHlwFjxmRepository;
import cn.syvatec.ai.core.service.storage.dto.FjxxQuery;
import cn.syvatec.ai.core.service.storage.dto.HlwFjxmSaveDto;
import cn.syvatec.ai.core.service.storage.infrastructure.convert.HlwFjxmModelConverter;
import cn.syvatec.ai.core.service.storage.infrastructure.mapper.AiViewHlwFjxmMapper;
import cn.syvatec.ai.core.service.storage.infrastructure.po.AiViewHlwFjxmPo;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.gtis.common.util.UUIDGenerator;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class AiViewHlwFjxmRepositoryImpl extends ServiceImpl<AiViewHlwFjxmMapper, AiViewHlwFjxmPo> implements AiViewHlwFjxmRepository, IService<AiViewHlwFjxmPo> {
    @Override
    public List<HlwFjxmModel> queryFjxm(FjxxQuery fjxxQuery) {
        // Each of sqid, fjlx and xmid adds an AND-ed equality only when it is non-blank. If all
        // three are blank, the wrapper has no conditions and selectList returns every row. The
        // query object itself must not be null.
        QueryWrapper<AiViewHlwFjxmPo> wrapper = new QueryWrapper<>();
        if(StringUtils.isNotBlank(fjxxQuery.getSqid())){
            wrapper.eq("sqid",fjxxQuery.getSqid());
        }
        if(StringUtils.isNotBlank(fjxxQuery.getFjlx())){
            wrapper.eq("fjlx",fjxxQuery.getFjlx());
        }
        if(StringUtils.isNotBlank(fjxxQuery.getXmid())){
            wrapper.eq("xmid",fjxxQuery.getXmid());
        }
        List<AiViewHlwFjxmPo> aiViewHlwFjxmPos = baseMapper.selectList(wrapper);
        return HlwFjxmModelConverter.INSTANCE.poToModelList(aiViewHlwFjxmPos);
    }

    @Override
    public HlwFjxmModel saveFjxm(HlwFjxmSaveDto hlwFjxmSaveDto) {
        // A new id is drawn on every call but is used only when the converted row has no xmid, so
        // an xmid supplied by the caller is kept.
        String xmid = UUIDGenerator.generate18();
        AiViewHlwFjxmPo aiViewHlwFjxmPo = HlwFjxmModelConverter.INSTANCE.dtoToPo(hlwFjxmSaveDto);
        if (StringUtils.isBlank(aiViewHlwFjxmPo.getXmid())) {
            aiViewHlwFjxmPo.setXmid(xmid);
        }
        baseMapper.insert(aiViewHlwFjxmPo);
        // After the insert, the row is read back through selectById with its xmid, so the result
        // comes from the stored row rather than the input DTO.
        return HlwFjxmModelConverter.INSTANCE.poToModel(baseMapper.selectById(aiViewHlwFjxmPo.getXmid()));
    }

    @Override
    public HlwFjxmModel getFjxmByXmid(String xmid) {
        AiViewHlwFjxmPo hlwFjxmPo = baseMapper.selectById(xmid);
        return HlwFjxmModelConverter.INSTANCE.poToModel(hlwFjxmPo);
    }
}
