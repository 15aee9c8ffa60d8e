package cn.syvatec.ai.core.service.setting.infrastructure.mapper;

import cn.syvatec.ai.core.service.setting.infrastructure.po.AiXtZdPO;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

/**
 * @Description:字典mapper
 */
@Mapper
public interface AiXtZdMapper extends BaseMapper<AiXtZdPO> {
}
