package cn.syvatec.ai.core.service.sign.infrastructure.convert;

import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwFjxxModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwFjxxSaveDto;
import cn.syvatec.ai.core.service.sign.infrastructure.po.AiXtQsrwFjxxPo;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * @Description: 签署任务附件信息 PO转换类
 */
@Mapper
public interface AiXtQsrwFjxxPOConvert {

    /**
     * MapStruct builds this shared instance at class load by looking up the generated
     * implementation of this interface.
     */
    AiXtQsrwFjxxPOConvert INSTANCE = Mappers.getMapper(AiXtQsrwFjxxPOConvert.class);

    /**
     * po 转 model DO 转 model
     *
     * @param po
     * @return
     */
    AiXtQsrwFjxxModel poToMdeol(AiXtQsrwFjxxPo po);

    /**
     * po 转 model list
     *
     * @param poList
     * @return
     */
    List<AiXtQsrwFjxxModel> poToMdeolList(List<AiXtQsrwFjxxPo> poList);

    /**
     * dto转po
     *
     * @param saveDto
     * @return
     */
    AiXtQsrwFjxxPo saveDtoToPo(AiXtQsrwFjxxSaveDto saveDto);

    /**
     * dto转po
     *
     * @param saveDtoList
     * @return
     */
    List<AiXtQsrwFjxxPo> saveDtoToPoList(List<AiXtQsrwFjxxSaveDto> saveDtoList);
}
