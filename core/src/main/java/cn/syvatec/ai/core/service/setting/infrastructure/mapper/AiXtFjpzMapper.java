package cn.syvatec.ai.core.service.setting.infrastructure.mapper;

import cn.syvatec.ai.core.service.setting.infrastructure.po.AiXtFjpzPO;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 *  Mapper 接口
 * </p>
 */
@Mapper
public interface AiXtFjpzMapper extends BaseMapper<AiXtFjpzPO> {

}
