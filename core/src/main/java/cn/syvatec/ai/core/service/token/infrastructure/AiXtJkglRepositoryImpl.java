/*
 * Queries AiXtJkgl rows through MyBatis-Plus, filtering by equality on the non-blank fields of a
 * JkglQuery and converting the results to domain objects. The list method filters on jkgjz, qydm
 * and yydm. It treats a null or all-blank query as no filter and returns every row. The single
 * lookup adds jkglid as a fourth condition and refuses to run unfiltered. If no condition was
 * added, it throws ParamException with PARAM_NULL before any database call.
 */
package cn.syvatec.ai.core.service.token.infrastructure;

import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.ParamException;
import cn.syvatec.ai.core.service.token.domian.model.AiXtJkgl;
import cn.syvatec.ai.core.service.token.domian.repository.AiXtJkglRepository;
import cn.syvatec.ai.core.service.token.infrastructure.converter.AiXtJkglConverter;
import cn.syvatec.ai.core.service.token.infrastructure.mapper.AiXtJkglMapper;
import cn.syvatec.ai.core.service.token.infrastructure.po.AiXtJkglPO;
import cn.syvatec.ai.core.service.token.query.JkglQuery;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class AiXtJkglRepositoryImpl extends ServiceImpl<AiXtJkglMapper, AiXtJkglPO> implements AiXtJkglRepository, IService<AiXtJkglPO> {

    /**
     * 按接口关键字、区域代码、应用代码查询
     */
    @Override
    public List<AiXtJkgl> listAiXtJkgl(JkglQuery jkglQuery) {
        QueryWrapper<AiXtJkglPO> queryWrapper = new QueryWrapper<>();
        // Conditions are joined with AND; jkgjz and qydm set with yydm blank yields two conditions
        // and yydm is ignored.
        if (Objects.nonNull(jkglQuery)) {
            if (StringUtils.isNotBlank(jkglQuery.getJkgjz())) {
                queryWrapper.eq("jkgjz",jkglQuery.getJkgjz());
            }
            if (StringUtils.isNotBlank(jkglQuery.getQydm())) {
                queryWrapper.eq("qydm",jkglQuery.getQydm());
            }
            if (StringUtils.isNotBlank(jkglQuery.getYydm())) {
                queryWrapper.eq("yydm",jkglQuery.getYydm());
            }
        }
        // The rows matching all present conditions are mapped into domain objects by the
        // converter.
        List<AiXtJkglPO> poList = baseMapper.selectList(queryWrapper);
        return AiXtJkglConverter.INSTANCE.toJkglList(poList);
    }

    @Override
    public AiXtJkgl getAiXtJkglByJkglQuery(JkglQuery jkglQuery) {
        QueryWrapper<AiXtJkglPO> queryWrapper = new QueryWrapper<>();
        if (Objects.nonNull(jkglQuery)) {
            if (StringUtils.isNotBlank(jkglQuery.getJkgjz())) {
                queryWrapper.eq("jkgjz",jkglQuery.getJkgjz());
            }
            if (StringUtils.isNotBlank(jkglQuery.getQydm())) {
                queryWrapper.eq("qydm",jkglQuery.getQydm());
            }
            if (StringUtils.isNotBlank(jkglQuery.getYydm())) {
                queryWrapper.eq("yydm",jkglQuery.getYydm());
            }
            // Only this lookup honors jkglid; the list method ignores it, so a jkglid passed to
            // listAiXtJkgl does not narrow the result.
            if (StringUtils.isNotBlank(jkglQuery.getJkglid())) {
                queryWrapper.eq("jkglid",jkglQuery.getJkglid());
            }
        }
        // This is true when no eq call ran, which covers a null query and one whose four fields
        // are all blank; without it selectOne would scan the whole table and fail once it held
        // more than one row.
        if (queryWrapper.isEmptyOfWhere()){
            throw new ParamException(ErrorEnum.PARAM_NULL);
        }
        // Conditions other than jkglid can still match several rows, making selectOne raise a
        // multiple-results error; it returns null when nothing matches.
        AiXtJkglPO po = baseMapper.selectOne(queryWrapper);
        return AiXtJkglConverter.INSTANCE.toJkgl(po);
    }
}
