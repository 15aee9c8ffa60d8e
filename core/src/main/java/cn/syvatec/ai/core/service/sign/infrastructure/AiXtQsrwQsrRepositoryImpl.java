/*
 * Stores signer rows of a signing task through MyBatis-Plus: query by task, lsh or slbh, batch
 * insert with generated ids, and a batch status update. The update turns incoming DTOs into
 * persistence objects, loads the existing signers of the task, matches them by zjh, copies only
 * qszt and qssbyy onto the matched rows and writes those back by primary key.
 */
package cn.syvatec.ai.core.service.sign.infrastructure;

import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.ParamException;
import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwQsrModel;
import cn.syvatec.ai.core.service.sign.domain.repository.AiXtQsrwQsrRepository;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrSaveDto;
import cn.syvatec.ai.core.service.sign.infrastructure.convert.AiXtQsrwQsrPOConvert;
import cn.syvatec.ai.core.service.sign.infrastructure.mapper.AiXtQsrwQsrMapper;
import cn.syvatec.ai.core.service.sign.infrastructure.po.AiXtQsrwQsrPo;
import cn.syvatec.ai.core.service.sign.query.SignQuery;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Maps;
import com.gtis.common.util.UUIDGenerator;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

/**
* @Description    签署人信息
 */
@Repository
public class AiXtQsrwQsrRepositoryImpl extends ServiceImpl<AiXtQsrwQsrMapper, AiXtQsrwQsrPo> implements AiXtQsrwQsrRepository, IService<AiXtQsrwQsrPo> {
    /**
     * Non-blank fields are combined with AND; slbh is resolved through a subquery on ai_xt_qsrw
     * with the value bound as a parameter.
     */
    @Override
    public List<AiXtQsrwQsrModel> queryQsr(SignQuery signQuery) {
        QueryWrapper<AiXtQsrwQsrPo> queryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotBlank(signQuery.getQsrwid())) {
            queryWrapper.eq("qsrwid", signQuery.getQsrwid());
        }
        if (StringUtils.isNotBlank(signQuery.getLsh())) {
            queryWrapper.eq("lsh", signQuery.getLsh());
        }
        if (StringUtils.isNotBlank(signQuery.getSlbh())){
            queryWrapper.apply("qsrwid in (select qsrwid from ai_xt_qsrw where slbh = {0})", signQuery.getSlbh());
        }
        // Rejecting a query with no condition stops an unfiltered read of all signers.
        if(queryWrapper.isEmptyOfWhere()){
            throw new ParamException(ErrorEnum.PARAM_NULL);
        }

        return AiXtQsrwQsrPOConvert.INSTANCE.poToMdeolList(baseMapper.selectList(queryWrapper));
    }

    @Override
    public boolean insertQsrBacth(List<AiXtQsrwQsrSaveDto> dtoList) {
        List<AiXtQsrwQsrPo> poList = AiXtQsrwQsrPOConvert.INSTANCE.saveDtoToPoList(dtoList);
        if(CollectionUtils.isNotEmpty(poList)){
            poList.forEach(po->{
                // Existing qsrid values are kept; only blank ones get a generated id.
                if(StringUtils.isBlank(po.getQsrid())){
                    po.setQsrid(UUIDGenerator.generate18());
                }
            });
            return saveBatch(poList);
        }
        // Null or empty input inserts nothing and returns false.
        return false;
    }

    @Override
    public List<AiXtQsrwQsrModel> updateQsrBacth(List<AiXtQsrwQsrSaveDto> dtoList) {
        List<AiXtQsrwQsrPo> poList = AiXtQsrwQsrPOConvert.INSTANCE.saveDtoToPoList(dtoList);
        if(CollectionUtils.isNotEmpty(poList)){
            // Keyed by zjh; when two DTOs share a zjh the later one wins, and its qszt and qssbyy
            // are what get written.
            Map<String,AiXtQsrwQsrPo> qsrwQsrPoMap= Maps.newHashMap();
            poList.forEach(po -> {
                qsrwQsrPoMap.put(po.getZjh(),po);
            });
            QueryWrapper<AiXtQsrwQsrPo> queryWrapper = new QueryWrapper<>();
            // Only the first DTO's qsrwid picks the stored rows, so a DTO with another qsrwid is
            // applied only if its zjh appears among that task's signers.
            queryWrapper.eq("qsrwid", poList.get(0).getQsrwid());
            List<AiXtQsrwQsrPo> oldPoList = baseMapper.selectList(queryWrapper);
            List<AiXtQsrwQsrPo> updatePoList = Lists.newArrayList();
            // Stored rows are changed in place, so every other column keeps its database value and
            // updateBatchById writes the full row by its id. Example: stored signers with zjh X
            // and Y, DTO with zjh X only, so just X's status changes.
            for (AiXtQsrwQsrPo aiXtQsrwQsrPo : oldPoList){
                AiXtQsrwQsrPo po = qsrwQsrPoMap.get(aiXtQsrwQsrPo.getZjh());
                if (Objects.nonNull(po)){
                    aiXtQsrwQsrPo.setQszt(po.getQszt());
                    aiXtQsrwQsrPo.setQssbyy(po.getQssbyy());
                    updatePoList.add(aiXtQsrwQsrPo);
                }
            }
            if(CollectionUtils.isNotEmpty(updatePoList)){
                updateBatchById(updatePoList);
            }
            // Returns the models of rows matched and updated, which is empty when no zjh matched.
            return AiXtQsrwQsrPOConvert.INSTANCE.poToMdeolList(updatePoList);
        }
        // Null or empty input gives null, not an empty list.
        return null;
    }
}
