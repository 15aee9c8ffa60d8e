package cn.syvatec.ai.core.service.setting.infrastructure.mapper;

import cn.syvatec.ai.core.service.setting.infrastructure.po.AiXtZdDzPO;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 字典对照表 Mapper 接口
 * </p>
 */
@Mapper
public interface AiXtZdDzMapper extends BaseMapper<AiXtZdDzPO> {
}
