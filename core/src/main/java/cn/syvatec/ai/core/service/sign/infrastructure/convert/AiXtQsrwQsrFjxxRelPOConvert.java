package cn.syvatec.ai.core.service.sign.infrastructure.convert;

import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwQsrFjxxRelModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrFjxxRelSaveDto;
import cn.syvatec.ai.core.service.sign.infrastructure.po.AiXtQsrwQsrFjxxRelPo;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * @Description: 签署人附件关联 PO转换类
 */
@Mapper
public interface AiXtQsrwQsrFjxxRelPOConvert {

    /**
     * This shared MapStruct instance is the one used by callers through INSTANCE.
     */
    AiXtQsrwQsrFjxxRelPOConvert INSTANCE = Mappers.getMapper(AiXtQsrwQsrFjxxRelPOConvert.class);

    /**
     * po 转 model DO 转 model
     *
     * @param po
     * @return
     */
    AiXtQsrwQsrFjxxRelModel poToMdeol(AiXtQsrwQsrFjxxRelPo po);

    /**
     * po 转 model list
     *
     * @param poList
     * @return
     */
    List<AiXtQsrwQsrFjxxRelModel> poToMdeolList(List<AiXtQsrwQsrFjxxRelPo> poList);

    /**
     * dto转po
     *
     * @param dto
     * @return
     */
    AiXtQsrwQsrFjxxRelPo saveDtoToPo(AiXtQsrwQsrFjxxRelSaveDto dto);

    /**
     * dto转po
     *
     * @param dtoList
     * @return
     */
    List<AiXtQsrwQsrFjxxRelPo> saveDtoToPoList(List<AiXtQsrwQsrFjxxRelSaveDto> dtoList);
}
