/*
 * Reads and batch-inserts relation rows between signers and attachments of a signing task through
 * MyBatis-Plus, with AiXtQsrwQsrFjxxRelPOConvert mapping persistence objects to domain models and
 * save DTOs to persistence objects. Queries filter only by qsrwid and lsh and fail when both are
 * blank; inserts assign a missing relid and save all rows in one batch.
 */
package cn.syvatec.ai.core.service.sign.infrastructure;

import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.ParamException;
import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwQsrFjxxRelModel;
import cn.syvatec.ai.core.service.sign.domain.repository.AiXtQsrwQsrFjxxRelRepository;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrFjxxRelSaveDto;
import cn.syvatec.ai.core.service.sign.infrastructure.convert.AiXtQsrwQsrFjxxRelPOConvert;
import cn.syvatec.ai.core.service.sign.infrastructure.mapper.AiXtQsrwQsrFjxxRelMapper;
import cn.syvatec.ai.core.service.sign.infrastructure.po.AiXtQsrwQsrFjxxRelPo;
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
* @Description    签署人附件关系
 */
@Repository
public class AiXtQsrwQsrFjxxRelRepositoryImpl extends ServiceImpl<AiXtQsrwQsrFjxxRelMapper, AiXtQsrwQsrFjxxRelPo> implements AiXtQsrwQsrFjxxRelRepository, IService<AiXtQsrwQsrFjxxRelPo> {
    /**
     * Each non-blank field adds one AND condition, so qsrwid "A" with a blank lsh selects only
     * rows where qsrwid = 'A'.
     */
    @Override
    public List<AiXtQsrwQsrFjxxRelModel> queryQsrFjxxRel(SignQuery signQuery) {
        QueryWrapper<AiXtQsrwQsrFjxxRelPo> queryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotBlank(signQuery.getQsrwid())) {
            queryWrapper.eq("qsrwid", signQuery.getQsrwid());
        }
        if (StringUtils.isNotBlank(signQuery.getLsh())) {
            queryWrapper.eq("lsh", signQuery.getLsh());
        }
        // Neither field set means no where clause, and the whole table would be read, so a
        // ParamException is thrown instead.
        if(queryWrapper.isEmptyOfWhere()){
            throw new ParamException(ErrorEnum.PARAM_NULL);
        }
        return AiXtQsrwQsrFjxxRelPOConvert.INSTANCE.poToMdeolList(baseMapper.selectList(queryWrapper));
    }

    @Override
    public boolean insertQsrFjxxRelBacth(List<AiXtQsrwQsrFjxxRelSaveDto> dtoList) {
        List<AiXtQsrwQsrFjxxRelPo> poList = AiXtQsrwQsrFjxxRelPOConvert.INSTANCE.saveDtoToPoList(dtoList);
        if(CollectionUtils.isNotEmpty(poList)){
            poList.forEach(po->{
                // A relid supplied in the DTO is kept; only a blank one is replaced by a generated
                // id.
                if(StringUtils.isBlank(po.getRelid())){
                    po.setRelid(UUIDGenerator.generate18());
                }
            });
            // The boolean is saveBatch's result for the whole list.
            return saveBatch(poList);
        }
        // Null or empty input writes nothing and returns false.
        return false;
    }
}
