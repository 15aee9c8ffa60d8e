/*
 * Builds AiXtQsrwQsrFjxxRelDto objects from AiXtQsrwQsrFjxxRelModel objects by copying relid,
 * qsrwid, lsh, fjxxid and qsrid, which are the keys linking a qsrw, a qsr and an fjxx entry.
 * modelToDtoList calls modelToDto on each element.
 */
package cn.syvatec.ai.core.service.sign.domain.convert;

import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwQsrFjxxRelModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrFjxxRelDto;

import java.util.ArrayList;
import java.util.List;

public class AiXtQsrwQsrFjxxRelDtoConvertImpl implements AiXtQsrwQsrFjxxRelDtoConvert {

    @Override
    public AiXtQsrwQsrFjxxRelDto modelToDto(AiXtQsrwQsrFjxxRelModel aiXtQsrwQsrFjxxRelModel) {
        // A null model gives null, so null never turns into a DTO with all fields empty.
        if (aiXtQsrwQsrFjxxRelModel == null) {
            return null;
        }

        AiXtQsrwQsrFjxxRelDto aiXtQsrwQsrFjxxRelDto = new AiXtQsrwQsrFjxxRelDto();

        aiXtQsrwQsrFjxxRelDto.setRelid(aiXtQsrwQsrFjxxRelModel.getRelid());
        aiXtQsrwQsrFjxxRelDto.setQsrwid(aiXtQsrwQsrFjxxRelModel.getQsrwid());
        aiXtQsrwQsrFjxxRelDto.setLsh(aiXtQsrwQsrFjxxRelModel.getLsh());
        aiXtQsrwQsrFjxxRelDto.setFjxxid(aiXtQsrwQsrFjxxRelModel.getFjxxid());
        aiXtQsrwQsrFjxxRelDto.setQsrid(aiXtQsrwQsrFjxxRelModel.getQsrid());

        return aiXtQsrwQsrFjxxRelDto;
    }

    @Override
    public List<AiXtQsrwQsrFjxxRelDto> modelToDtoList(List<AiXtQsrwQsrFjxxRelModel> modelList) {
        if (modelList == null) {
            return null;
        }

        // The result has the same size and order as the input, and null elements stay null. An
        // empty input gives an empty list, while a null input gives null.
        List<AiXtQsrwQsrFjxxRelDto> list = new ArrayList<AiXtQsrwQsrFjxxRelDto>(modelList.size());
        for (AiXtQsrwQsrFjxxRelModel aiXtQsrwQsrFjxxRelModel : modelList) {
            list.add(modelToDto(aiXtQsrwQsrFjxxRelModel));
        }

        return list;
    }
}
