package cn.syvatec.ai.core.service.setting.infrastructure.mapper;

import cn.syvatec.ai.core.service.setting.infrastructure.po.AiXtPzxPO;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

/**
 * @Description: 配置项mapper类
 */
@Mapper
public interface AiXtPzxMapper extends BaseMapper<AiXtPzxPO> {}
