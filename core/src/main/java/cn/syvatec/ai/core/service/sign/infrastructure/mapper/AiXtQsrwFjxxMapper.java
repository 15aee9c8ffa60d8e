/*
 * Gives generic MyBatis-Plus BaseMapper access to the ai_xt_qsrw_fjxx table, with no queries of
 * its own.
 */
package cn.syvatec.ai.core.service.sign.infrastructure.mapper;

import cn.syvatec.ai.core.service.sign.infrastructure.po.AiXtQsrwFjxxPo;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AiXtQsrwFjxxMapper extends BaseMapper<AiXtQsrwFjxxPo> {

}
