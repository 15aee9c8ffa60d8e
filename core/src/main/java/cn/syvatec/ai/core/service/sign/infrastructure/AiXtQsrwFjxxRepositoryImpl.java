/*
 * Reads and batch-inserts attachment rows of a signing task through MyBatis-Plus, using
 * AiXtQsrwFjxxPOConvert to turn persistence objects into domain models and save DTOs into
 * persistence objects. Queries join whichever of qsrwid, lsh and slbh are non-blank with AND and
 * refuse to run with none; inserts fill a blank fjxxid before one batch save.
 */
package cn.syvatec.ai.core.service.sign.infrastructure;

import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.ParamException;
import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwFjxxModel;
import cn.syvatec.ai.core.service.sign.domain.repository.AiXtQsrwFjxxRepository;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwFjxxSaveDto;
import cn.syvatec.ai.core.service.sign.infrastructure.convert.AiXtQsrwFjxxPOConvert;
import cn.syvatec.ai.core.service.sign.infrastructure.mapper.AiXtQsrwFjxxMapper;
import cn.syvatec.ai.core.service.sign.infrastructure.po.AiXtQsrwFjxxPo;
import cn.syvatec.ai.core.service.sign.query.SignQuery;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.gtis.common.util.UUIDGenerator;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

/**
* @Description    附件信息
 */
@Repository
public class AiXtQsrwFjxxRepositoryImpl extends ServiceImpl<AiXtQsrwFjxxMapper, AiXtQsrwFjxxPo> implements AiXtQsrwFjxxRepository, IService<AiXtQsrwFjxxPo> {
    /**
     * Blank or null fields are skipped. For example qsrwid "A" with slbh "B" gives qsrwid = 'A'
     * AND qsrwid in the ai_xt_qsrw rows whose slbh is 'B'.
     */
    @Override
    public List<AiXtQsrwFjxxModel> queryQsrwFjxx(SignQuery signQuery) {
        QueryWrapper<AiXtQsrwFjxxPo> queryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotBlank(signQuery.getQsrwid())) {
            queryWrapper.eq("qsrwid", signQuery.getQsrwid());
        }
        if (StringUtils.isNotBlank(signQuery.getLsh())) {
            queryWrapper.eq("lsh", signQuery.getLsh());
        }
        // slbh is matched through a subquery on ai_xt_qsrw, and the {0} placeholder makes
        // MyBatis-Plus bind the value as a parameter.
        if (StringUtils.isNotBlank(signQuery.getSlbh())){
            queryWrapper.apply("qsrwid in (select qsrwid from ai_xt_qsrw where slbh = {0})", signQuery.getSlbh());
        }
        // With no condition the select would read the whole table, so an empty query is rejected.
        if(queryWrapper.isEmptyOfWhere()){
            throw new ParamException(ErrorEnum.PARAM_NULL);
        }

        return AiXtQsrwFjxxPOConvert.INSTANCE.poToMdeolList(baseMapper.selectList(queryWrapper));
    }

    @Override
    public boolean insertQsrwFjxxBacth(List<AiXtQsrwFjxxSaveDto> dtoList) {
        List<AiXtQsrwFjxxPo> poList = AiXtQsrwFjxxPOConvert.INSTANCE.saveDtoToPoList(dtoList);
        if(CollectionUtils.isNotEmpty(poList)){
            poList.forEach(po->{
                // An fjxxid already set in the DTO is kept; only a blank one gets a generated id.
                if(StringUtils.isBlank(po.getFjxxid())){
                    po.setFjxxid(UUIDGenerator.generate18());
                }
            });
            return saveBatch(poList);
        }
        // Null or empty input saves nothing and returns false.
        return false;
    }
}
