package cn.syvatec.ai.core.service.storage.infrastructure.mapper;

import cn.syvatec.ai.core.service.storage.infrastructure.po.AiViewHlwFjxmPo;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

/**
 * @description 外网申报附件项目关系mapper
 */
@Mapper
public interface AiViewHlwFjxmMapper extends BaseMapper<AiViewHlwFjxmPo> {
}
