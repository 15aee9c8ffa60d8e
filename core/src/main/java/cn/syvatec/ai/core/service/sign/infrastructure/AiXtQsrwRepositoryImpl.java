/*
 * Reads and writes sign task rows through MyBatis-Plus ServiceImpl, passing every row through
 * AiXtQsrwPOConvert.INSTANCE so callers see models and hand in save DTOs. Both read methods build
 * the same equality filter from whichever of qsrwid, lsh and slbh are non-blank, and they refuse a
 * query that has none of them. Insert fills in a generated qsrwid when the DTO has none. Update
 * loads the stored row by qsrwid and writes back only two of its fields.
 */
package cn.syvatec.ai.core.service.sign.infrastructure;

import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.ParamException;
import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwModel;
import cn.syvatec.ai.core.service.sign.domain.repository.AiXtQsrwRepository;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwSaveDto;
import cn.syvatec.ai.core.service.sign.infrastructure.convert.AiXtQsrwPOConvert;
import cn.syvatec.ai.core.service.sign.infrastructure.mapper.AiXtQsrwMapper;
import cn.syvatec.ai.core.service.sign.infrastructure.po.AiXtQsrwPo;
import cn.syvatec.ai.core.service.sign.query.SignQuery;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.gtis.common.util.UUIDGenerator;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * 签署任务 存储实现类
 */
@Repository
public class AiXtQsrwRepositoryImpl extends ServiceImpl<AiXtQsrwMapper, AiXtQsrwPo> implements AiXtQsrwRepository, IService<AiXtQsrwPo> {

    @Override
    public AiXtQsrwModel getQsrw(SignQuery query) {
        // Conditions are ANDed, and blank or null values are skipped; for example qsrwid null, lsh
        // "A" and slbh "B" filters on lsh = 'A' and slbh = 'B'.
        QueryWrapper<AiXtQsrwPo> wrapper = new QueryWrapper<>();
        if (StringUtils.isNotBlank(query.getQsrwid())) {
            wrapper.eq("qsrwid", query.getQsrwid());
        }
        if (StringUtils.isNotBlank(query.getLsh())) {
            wrapper.eq("lsh", query.getLsh());
        }
        if (StringUtils.isNotBlank(query.getSlbh())) {
            wrapper.eq("slbh", query.getSlbh());
        }
        // With no condition the lookup would span the whole table, so it is rejected with
        // PARAM_NULL instead.
        if (wrapper.isEmptyOfWhere()) {
            throw new ParamException(ErrorEnum.PARAM_NULL);
        }
        // The false flag makes getOne return the first of several matches instead of throwing; no
        // match gives null, which the converter passes through as null.
        return AiXtQsrwPOConvert.INSTANCE.poToMdeol(getOne(wrapper, false));
    }

    @Override
    public List<AiXtQsrwModel> queryQsrw(SignQuery query) {
        QueryWrapper<AiXtQsrwPo> wrapper = new QueryWrapper<>();
        if (StringUtils.isNotBlank(query.getQsrwid())) {
            wrapper.eq("qsrwid", query.getQsrwid());
        }
        if (StringUtils.isNotBlank(query.getLsh())) {
            wrapper.eq("lsh", query.getLsh());
        }
        if (StringUtils.isNotBlank(query.getSlbh())) {
            wrapper.eq("slbh", query.getSlbh());
        }
        // Same guard as in getQsrw, so an empty query throws instead of listing every row.
        if (wrapper.isEmptyOfWhere()) {
            throw new ParamException(ErrorEnum.PARAM_NULL);
        }
        return AiXtQsrwPOConvert.INSTANCE.poToMdeolList(this.baseMapper.selectList(wrapper));
    }

    @Override
    public boolean insertQsrw(AiXtQsrwSaveDto saveDto) {
        AiXtQsrwPo po = AiXtQsrwPOConvert.INSTANCE.saveDtoToPo(saveDto);
        // The converter returns null for a null DTO, so that case saves nothing and returns false.
        if (Objects.nonNull(po)) {
            if (StringUtils.isBlank(po.getQsrwid())) {
                // A caller-supplied id is kept; only a blank one is replaced.
                po.setQsrwid(UUIDGenerator.generate18());
            }
            return save(po);
        }
        return false;
    }

    @Override
    public boolean updateQsrw(AiXtQsrwSaveDto saveDto) {
        AiXtQsrwPo po = AiXtQsrwPOConvert.INSTANCE.saveDtoToPo(saveDto);
        // A null DTO or a blank qsrwid returns false without touching the table, since the row to
        // change is found by that id.
        if (Objects.nonNull(po) && StringUtils.isNotBlank(po.getQsrwid())) {
            // Only the reason and status are copied onto the stored row, so other dto fields never
            // overwrite stored values. If no row has this id, false is returned.
            AiXtQsrwPo oldPo = this.baseMapper.selectById(po.getQsrwid());
            if (Objects.isNull(oldPo)) {
                return false;
            }
            oldPo.setQssbyy(po.getQssbyy());
            oldPo.setQszt(po.getQszt());
            return updateById(oldPo);
        }
        return false;
    }
}
