/*
 * Stores and reads attachment records through the inherited MyBatis-Plus mapper, converting rows
 * to domain models with HlwFjxxModelConverter. Queries filter only on the fields that are
 * non-blank; inserts ensure an fjid and read the saved row back; deletes and lookups go by fjid.
 */
package cn.syvatec.ai.core.service.storage.infrastructure;

import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.BizException;
import cn.syvatec.ai.core.service.storage.domain.model.HlwFjxxModel;
import cn.syvatec.ai.core.service.storage.domain.repository.AiViewHlwFjxxRepository;
import cn.syvatec.ai.core.service.storage.dto.FjxxQuery;
import cn.syvatec.ai.core.service.storage.dto.HlwFjxxSaveDto;
import cn.syvatec.ai.core.service.storage.infrastructure.convert.HlwFjxxModelConverter;
import cn.syvatec.ai.core.service.storage.infrastructure.mapper.AiViewHlwFjxxMapper;
import cn.syvatec.ai.core.service.storage.infrastructure.po.AiViewHlwFjxxPo;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.gtis.common.util.UUIDGenerator;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * description: AiViewHlwFjxxRepository实现
 */

@Repository
public class AiViewHlwFjxxRepositoryImpl extends ServiceImpl<AiViewHlwFjxxMapper, AiViewHlwFjxxPo> implements AiViewHlwFjxxRepository, IService<AiViewHlwFjxxPo> {
    /**
     * @description: 查询符合要求的附件信息
     **/
    @Override
    public List<HlwFjxxModel> queryFjxx(FjxxQuery fjxxQuery) {
        // Each non-blank field adds an equality condition, and the conditions are ANDed; if xmid,
        // fjid and fjmc are all blank, the wrapper has no conditions and selectList returns every
        // row.
        QueryWrapper<AiViewHlwFjxxPo> queryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotBlank(fjxxQuery.getXmid())) {
            queryWrapper.eq("xmid", fjxxQuery.getXmid());
        }
        if (StringUtils.isNotBlank(fjxxQuery.getFjid())) {
            queryWrapper.eq("fjid", fjxxQuery.getFjid());
        }
        if (StringUtils.isNotBlank(fjxxQuery.getFjmc())) {
            queryWrapper.eq("fjmc", fjxxQuery.getFjmc());
        }
        return HlwFjxxModelConverter.INSTANCE.poToModelList(this.baseMapper.selectList(queryWrapper));
    }


    /**
     * @description: 插入附件
     **/
    @Override
    public HlwFjxxModel insertFjxx(HlwFjxxSaveDto hlwFjxxSaveDto) {
        // The generated id is kept only when the DTO has no fjid; otherwise it is replaced by the
        // supplied fjid, so the later selectById reads the same key that was inserted.
        String fjxxid = UUIDGenerator.generate18();
        AiViewHlwFjxxPo aiViewHlwFjxxPo = HlwFjxxModelConverter.INSTANCE.dtoToPo(hlwFjxxSaveDto);
        if (StringUtils.isBlank(aiViewHlwFjxxPo.getFjid())) {
            aiViewHlwFjxxPo.setFjid(fjxxid);
        } else {
            fjxxid = aiViewHlwFjxxPo.getFjid();
        }
        int i = this.baseMapper.insert(aiViewHlwFjxxPo);
        // When insert affects no rows the method returns null instead of a model.
        return i > 0 ? HlwFjxxModelConverter.INSTANCE.poToModel(this.baseMapper.selectById(fjxxid)) : null;
    }

    /**
     * @description: 根据附件id删除附件
     **/
    @Override
    public boolean deleteFjxxByFjid(String fjid) {
        // A blank id returns false without a database call, the same result as deleting no row.
        if (StringUtils.isBlank(fjid)) {
            return false;
        }
        return this.baseMapper.deleteById(fjid) > 0;
    }

    @Override
    public HlwFjxxModel getFjxxByFjid(String fjid) {
        // A blank id is an error here, whereas deleteFjxxByFjid returns false for the same input.
        if (StringUtils.isBlank(fjid)) {
            throw new BizException(ErrorEnum.PARAM_NULL);
        }
        return HlwFjxxModelConverter.INSTANCE.poToModel(this.baseMapper.selectById(fjid));
    }
}
