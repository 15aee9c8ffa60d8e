/*
 * Implements AiXtPzxRepository on MyBatis-Plus. Each method turns the non-blank fields of a
 * PzxQuery into AND-joined equality conditions and runs them through the inherited baseMapper, an
 * AiXtPzxMapper. It then converts the AiXtPzxPO rows with AiXtPzxConverter. Both methods build the
 * same four conditions, so a new filter field must be added to both.
 */
package cn.syvatec.ai.core.service.setting.infrastructure;

import cn.syvatec.ai.core.service.setting.domian.model.AiXtPzx;
import cn.syvatec.ai.core.service.setting.domian.repository.AiXtPzxRepository;
import cn.syvatec.ai.core.service.setting.infrastructure.convert.AiXtPzxConverter;
import cn.syvatec.ai.core.service.setting.infrastructure.mapper.AiXtPzxMapper;
import cn.syvatec.ai.core.service.setting.infrastructure.po.AiXtPzxPO;
import cn.syvatec.ai.core.service.setting.query.PzxQuery;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class AiXtPzxRepositoryImpl extends ServiceImpl<AiXtPzxMapper, AiXtPzxPO> implements AiXtPzxRepository, IService<AiXtPzxPO> {

    /**
     * A null query, or one whose four fields are all blank (null, empty or whitespace), adds no
     * condition and returns every row; pzxlxdm "A" with the rest blank gives WHERE pzxlxdm = 'A'.
     */
    @Override
    public List<AiXtPzx> listAiXtPzx(PzxQuery pzxQuery) {
        QueryWrapper<AiXtPzxPO> queryWrapper = new QueryWrapper<>();
        if(null != pzxQuery){
            if(StringUtils.isNotBlank(pzxQuery.getPzxlxdm())){
                queryWrapper.eq("pzxlxdm", pzxQuery.getPzxlxdm());
            }
            if(StringUtils.isNotBlank(pzxQuery.getYydm())){
                queryWrapper.eq("yydm", pzxQuery.getYydm());
            }
            if(StringUtils.isNotBlank(pzxQuery.getPzxdm())){
                queryWrapper.eq("pzxdm", pzxQuery.getPzxdm());
            }
            if(StringUtils.isNotBlank(pzxQuery.getPzxzt())){
                queryWrapper.eq("pzxzt", pzxQuery.getPzxzt());
            }
        }
        List<AiXtPzxPO> poList = baseMapper.selectList(queryWrapper);
        return AiXtPzxConverter.INSTANCE.toPzxList(poList);
    }

    /**
     * Here pzxQuery is read without a null check, so it must not be null.
     */
    @Override
    public AiXtPzx getAiXtPzxByPzxQuery(PzxQuery pzxQuery) {
        QueryWrapper<AiXtPzxPO> queryWrapper = new QueryWrapper<>();
        if(StringUtils.isNotBlank(pzxQuery.getPzxlxdm())){
            queryWrapper.eq("pzxlxdm", pzxQuery.getPzxlxdm());
        }
        if(StringUtils.isNotBlank(pzxQuery.getYydm())){
            queryWrapper.eq("yydm", pzxQuery.getYydm());
        }
        if(StringUtils.isNotBlank(pzxQuery.getPzxdm())){
            queryWrapper.eq("pzxdm", pzxQuery.getPzxdm());
        }
        if(StringUtils.isNotBlank(pzxQuery.getPzxzt())){
            queryWrapper.eq("pzxzt", pzxQuery.getPzxzt());
        }
        // selectOne expects at most one matching row; no match gives null, which the converter
        // returns as null.
        AiXtPzxPO po = baseMapper.selectOne(queryWrapper);
        return AiXtPzxConverter.INSTANCE.toPzx(po);
    }
}
