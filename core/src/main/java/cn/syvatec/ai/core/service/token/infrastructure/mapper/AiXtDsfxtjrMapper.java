/*
 * MyBatis-Plus mapper exposing BaseMapper's inherited CRUD over AiXtDsfxtjrPO rows; it declares
 * nothing of its own.
 */
package cn.syvatec.ai.core.service.token.infrastructure.mapper;

import cn.syvatec.ai.core.service.token.infrastructure.po.AiXtDsfxtjrPO;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AiXtDsfxtjrMapper extends BaseMapper<AiXtDsfxtjrPO> {

}
