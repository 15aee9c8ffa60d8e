/*
 * Declares the MapStruct mapping for sign tasks: fields with matching names are copied, while qszt
 * and sfczfj are held as enums in the model and DTO but as raw codes in the PO.
 */
package cn.syvatec.ai.core.service.sign.infrastructure.convert;

import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwSaveDto;
import cn.syvatec.ai.core.service.sign.infrastructure.po.AiXtQsrwPo;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

/**
 * @Description: 签署任务 PO转换类
 */
@Mapper
public interface AiXtQsrwPOConvert {

    /**
     * Mappers.getMapper loads the generated implementation, and callers such as the repository use
     * this shared instance.
     */
    AiXtQsrwPOConvert INSTANCE = Mappers.getMapper(AiXtQsrwPOConvert.class);

    /**
     * po 转 model DO 转 model
     *
     * @param po
     * @return
     */
    @Mappings({
            // A stored code is looked up with ZdEnum.valueOf, in WjQsztEnum for qszt and in
            // StatusEnum for sfczfj; a null code stays null.
            @Mapping(target = "qszt", expression = "java(po.getQszt() != null ? cn.syvatec.ai.qa.api.common.enums.ZdEnum.valueOf(po.getQszt(), cn.syvatec.ai.core.enums.WjQsztEnum.class) : null)"),
            @Mapping(target = "sfczfj", expression = "java(po.getSfczfj() != null ? cn.syvatec.ai.qa.api.common.enums.ZdEnum.valueOf(po.getSfczfj(), cn.syvatec.ai.core.enums.StatusEnum.class) : null)")
    })
    AiXtQsrwModel poToMdeol(AiXtQsrwPo po);

    /**
     * po 转 model list
     *
     * @param poList
     * @return
     */
    List<AiXtQsrwModel> poToMdeolList(List<AiXtQsrwPo> poList);

    /**
     * dto转po
     *
     * @param dto
     * @return
     */
    @Mappings({
            // The reverse direction stores each enum's getDm() code, with null kept as null.
            @Mapping(target = "qszt", expression = "java(dto.getQszt() != null ? dto.getQszt().getDm() : null)"),
            @Mapping(target = "sfczfj", expression = "java(dto.getSfczfj() != null ? dto.getSfczfj().getDm() : null)")
    })
    AiXtQsrwPo saveDtoToPo(AiXtQsrwSaveDto dto);

}
