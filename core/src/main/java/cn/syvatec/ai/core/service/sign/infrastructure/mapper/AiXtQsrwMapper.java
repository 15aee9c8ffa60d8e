/*
 * Gives generic MyBatis-Plus BaseMapper access to the ai_xt_qsrw table, with no queries of its
 * own.
 */
package cn.syvatec.ai.core.service.sign.infrastructure.mapper;

import cn.syvatec.ai.core.service.sign.infrastructure.po.AiXtQsrwPo;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AiXtQsrwMapper extends BaseMapper<AiXtQsrwPo> {

}
