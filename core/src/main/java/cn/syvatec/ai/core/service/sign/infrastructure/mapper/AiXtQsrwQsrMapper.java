/*
 * Gives generic MyBatis-Plus BaseMapper access to AiXtQsrwQsrPo rows; it declares no queries of
 * its own.
 */
package cn.syvatec.ai.core.service.sign.infrastructure.mapper;

import cn.syvatec.ai.core.service.sign.infrastructure.po.AiXtQsrwQsrPo;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AiXtQsrwQsrMapper extends BaseMapper<AiXtQsrwQsrPo> {

}
