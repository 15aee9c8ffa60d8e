/*
 * Reads AiXtDsfxtjr rows through MyBatis-Plus and converts them to domain objects. Both methods
 * build the same equality filter from the query's qydm and yydm. Each condition is added only when
 * its value is non-blank. The list method returns every match, and the single lookup expects at
 * most one. A null query or two blank fields leave the filter empty, so the list method then
 * returns the whole table.
 */
package cn.syvatec.ai.core.service.token.infrastructure;

import cn.syvatec.ai.core.service.token.domian.model.AiXtDsfxtjr;
import cn.syvatec.ai.core.service.token.domian.repository.AiXtDsfxtjrRepository;
import cn.syvatec.ai.core.service.token.infrastructure.converter.AiXtDsfxtjrConverter;
import cn.syvatec.ai.core.service.token.infrastructure.mapper.AiXtDsfxtjrMapper;
import cn.syvatec.ai.core.service.token.infrastructure.po.AiXtDsfxtjrPO;
import cn.syvatec.ai.core.service.token.query.JkglQuery;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class AiXtDsfxtjrRepositoryImpl extends ServiceImpl<AiXtDsfxtjrMapper, AiXtDsfxtjrPO> implements AiXtDsfxtjrRepository, IService<AiXtDsfxtjrPO> {

    /**
     * 按区域代码、应用代码查询
     */
    @Override
    public List<AiXtDsfxtjr> listAiXtDsfxtjr(JkglQuery jkglQuery) {
        QueryWrapper<AiXtDsfxtjrPO> queryWrapper = new QueryWrapper<>();
        // Conditions are joined with AND; with qydm set and yydm blank, rows are filtered on qydm
        // alone.
        if (Objects.nonNull(jkglQuery)) {
            if (StringUtils.isNotBlank(jkglQuery.getQydm())) {
                queryWrapper.eq("qydm",jkglQuery.getQydm());
            }
            if (StringUtils.isNotBlank(jkglQuery.getYydm())) {
                queryWrapper.eq("yydm",jkglQuery.getYydm());
            }
        }
        List<AiXtDsfxtjrPO> poList = baseMapper.selectList(queryWrapper);
        // The converter turns the matched persistence rows into domain objects; an empty match
        // yields whatever it makes of an empty list.
        return AiXtDsfxtjrConverter.INSTANCE.toXtjrList(poList);
    }

    @Override
    public AiXtDsfxtjr getAiXtDsfxtjrByJkglQuery(JkglQuery jkglQuery) {
        QueryWrapper<AiXtDsfxtjrPO> queryWrapper = new QueryWrapper<>();
        if (Objects.nonNull(jkglQuery)) {
            if (StringUtils.isNotBlank(jkglQuery.getQydm())) {
                queryWrapper.eq("qydm",jkglQuery.getQydm());
            }
            if (StringUtils.isNotBlank(jkglQuery.getYydm())) {
                queryWrapper.eq("yydm",jkglQuery.getYydm());
            }
        }
        // An empty filter is not rejected here, so selectOne runs over all rows; MyBatis-Plus
        // fails when more than one row matches and returns null when none does.
        AiXtDsfxtjrPO po = baseMapper.selectOne(queryWrapper);
        return AiXtDsfxtjrConverter.INSTANCE.toXtjr(po);
    }
}
