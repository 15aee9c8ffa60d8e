/*
 * Builds AiXtQsrwDto objects from AiXtQsrwModel objects by passing eight properties, qsrwid
 * through sfczfj, from each getter to the matching setter. modelToDtoList calls modelToDto on each
 * element, so both methods treat null the same way. AiXtQsrwDtoConvert.INSTANCE resolves to this
 * class.
 */
package cn.syvatec.ai.core.service.sign.domain.convert;

import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwDto;

import java.util.ArrayList;
import java.util.List;

public class AiXtQsrwDtoConvertImpl implements AiXtQsrwDtoConvert {

    @Override
    public AiXtQsrwDto modelToDto(AiXtQsrwModel aiXtQsrwModel) {
        // A null model gives null, not an empty DTO, so callers must check the result.
        if (aiXtQsrwModel == null) {
            return null;
        }

        AiXtQsrwDto aiXtQsrwDto = new AiXtQsrwDto();

        aiXtQsrwDto.setQsrwid(aiXtQsrwModel.getQsrwid());
        aiXtQsrwDto.setLsh(aiXtQsrwModel.getLsh());
        aiXtQsrwDto.setQsly(aiXtQsrwModel.getQsly());
        aiXtQsrwDto.setSlbh(aiXtQsrwModel.getSlbh());
        aiXtQsrwDto.setYwlx(aiXtQsrwModel.getYwlx());
        aiXtQsrwDto.setQszt(aiXtQsrwModel.getQszt());
        aiXtQsrwDto.setQssbyy(aiXtQsrwModel.getQssbyy());
        aiXtQsrwDto.setSfczfj(aiXtQsrwModel.getSfczfj());

        return aiXtQsrwDto;
    }

    @Override
    public List<AiXtQsrwDto> modelToDtoList(List<AiXtQsrwModel> modelList) {
        if (modelList == null) {
            return null;
        }

        // The list is sized to the input and keeps its order and length; a null element becomes a
        // null entry, so [m1, null] gives [d1, null].
        List<AiXtQsrwDto> list = new ArrayList<AiXtQsrwDto>(modelList.size());
        for (AiXtQsrwModel aiXtQsrwModel : modelList) {
            list.add(modelToDto(aiXtQsrwModel));
        }

        return list;
    }
}
