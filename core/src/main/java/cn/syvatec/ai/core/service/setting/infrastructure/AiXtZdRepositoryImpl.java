/*
 * Implements AiXtZdRepository with MyBatis-Plus. Arguments that are not blank become AND-joined
 * equality conditions on the zdlx, dm and mc columns, and the inherited baseMapper, an
 * AiXtZdMapper, runs the query. AiXtZdConverter then maps the AiXtZdPO rows to AiXtZd.
 */
package cn.syvatec.ai.core.service.setting.infrastructure;

import cn.syvatec.ai.core.service.setting.domian.model.AiXtZd;
import cn.syvatec.ai.core.service.setting.domian.repository.AiXtZdRepository;
import cn.syvatec.ai.core.service.setting.infrastructure.convert.AiXtZdConverter;
import cn.syvatec.ai.core.service.setting.infrastructure.mapper.AiXtZdMapper;
import cn.syvatec.ai.core.service.setting.infrastructure.po.AiXtZdPO;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class AiXtZdRepositoryImpl extends ServiceImpl<AiXtZdMapper, AiXtZdPO> implements AiXtZdRepository, IService<AiXtZdPO> {
    /**
     * A blank zdlx adds no condition, so every row is returned.
     */
    @Override
    public List<AiXtZd> listAiXtZd(String zdlx) {
        QueryWrapper<AiXtZdPO> queryWrapper = new QueryWrapper<>();
        if(StringUtils.isNotBlank(zdlx)){
            queryWrapper.eq("zdlx", zdlx);
        }
        return AiXtZdConverter.INSTANCE.toZdList(baseMapper.selectList(queryWrapper));
    }

    @Override
    public AiXtZd getAiXtZdByZdid() {
        return null;
    }

    /**
     * Each blank argument is dropped, so passing only zdlx matches on that column alone. selectOne
     * expects the remaining filters to match at most one row, and no match gives null.
     */
    @Override
    public AiXtZd getAiXtZdByDmAndZdlx(String dm, String mc, String zdlx) {
        QueryWrapper<AiXtZdPO> queryWrapper = new QueryWrapper<>();
        if(StringUtils.isNotBlank(dm)){
            queryWrapper.eq("dm", dm);
        }
        if(StringUtils.isNotBlank(mc)){
            queryWrapper.eq("mc", mc);
        }
        if(StringUtils.isNotBlank(zdlx)){
            queryWrapper.eq("zdlx", zdlx);
        }
        AiXtZdPO aiXtZdPO = baseMapper.selectOne(queryWrapper);
        return AiXtZdConverter.INSTANCE.toZd(aiXtZdPO);
    }

}
