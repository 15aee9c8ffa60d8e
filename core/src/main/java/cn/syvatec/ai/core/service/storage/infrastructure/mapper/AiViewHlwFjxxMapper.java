package cn.syvatec.ai.core.service.storage.infrastructure.mapper;

import cn.syvatec.ai.core.service.storage.infrastructure.po.AiViewHlwFjxxPo;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

/**
 * @description 外网申报附件信息mapper
 */
@Mapper
public interface AiViewHlwFjxxMapper extends BaseMapper<AiViewHlwFjxxPo> {
}
