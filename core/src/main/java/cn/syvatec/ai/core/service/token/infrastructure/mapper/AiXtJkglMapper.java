/*
 * MyBatis-Plus mapper exposing BaseMapper's inherited CRUD over AiXtJkglPO; it adds no methods.
 */
package cn.syvatec.ai.core.service.token.infrastructure.mapper;

import cn.syvatec.ai.core.service.token.infrastructure.po.AiXtJkglPO;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AiXtJkglMapper extends BaseMapper<AiXtJkglPO> {

}
