package cn.syvatec.ai.core.service.sign.infrastructure.convert;

import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwQsrModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrSaveDto;
import cn.syvatec.ai.core.service.sign.infrastructure.po.AiXtQsrwQsrPo;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

/**
 * @Description: 签署人 PO转换类
 */
@Mapper
public interface AiXtQsrwQsrPOConvert {

    /**
     * This shared MapStruct instance comes from the generated implementation.
     */
    AiXtQsrwQsrPOConvert INSTANCE = Mappers.getMapper(AiXtQsrwQsrPOConvert.class);

    /**
     * po 转 model DO 转 model
     *
     * @param po
     * @return
     */
    @Mappings({
            // The stored qszt code becomes a WjQsztEnum through ZdEnum.valueOf, and a null code
            // gives a null enum.
            @Mapping(target = "qszt", expression = "java(po.getQszt() != null ? cn.syvatec.ai.qa.api.common.enums.ZdEnum.valueOf(po.getQszt(), cn.syvatec.ai.core.enums.WjQsztEnum.class) : null)")
    })
    AiXtQsrwQsrModel poToMdeol(AiXtQsrwQsrPo po);

    /**
     * po 转 model list
     *
     * @param poList
     * @return
     */
    List<AiXtQsrwQsrModel> poToMdeolList(List<AiXtQsrwQsrPo> poList);

    /**
     * dto转po
     *
     * @param dto
     * @return
     */
    @Mappings({
            // The status enum is stored as its getDm() code. The name, phone and id number on the
            // dto are also copied to the xmtm, lxdhtm and zjhtm columns.
            @Mapping(target = "qszt", expression = "java(dto.getQszt() != null ? dto.getQszt().getDm() : null)"),
            @Mapping(source = "xm",target = "xmtm"),
            @Mapping(source = "lxdh",target = "lxdhtm"),
            @Mapping(source = "zjh",target = "zjhtm")
    })
    AiXtQsrwQsrPo saveDtoToPo(AiXtQsrwQsrSaveDto dto);

    /**
     * dto转po
     *
     * @param dtoList
     * @return
     */
    List<AiXtQsrwQsrPo> saveDtoToPoList(List<AiXtQsrwQsrSaveDto> dtoList);
}
