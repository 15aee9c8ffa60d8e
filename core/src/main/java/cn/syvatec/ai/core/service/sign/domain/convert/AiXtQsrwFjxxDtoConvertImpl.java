/*
 * Builds AiXtQsrwFjxxDto objects from AiXtQsrwFjxxModel objects by copying fjxxid, qsrwid, lsh,
 * fjid and fjmc from getter to setter. modelToDtoList sends each element through modelToDto, so
 * both methods share its null handling.
 */
package cn.syvatec.ai.core.service.sign.domain.convert;

import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwFjxxModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwFjxxDto;

import java.util.ArrayList;
import java.util.List;

public class AiXtQsrwFjxxDtoConvertImpl implements AiXtQsrwFjxxDtoConvert {

    @Override
    public AiXtQsrwFjxxDto modelToDto(AiXtQsrwFjxxModel aiXtQsrwFjxxModel) {
        // A null model gives null, and the DTO's fields are left unset.
        if (aiXtQsrwFjxxModel == null) {
            return null;
        }

        AiXtQsrwFjxxDto aiXtQsrwFjxxDto = new AiXtQsrwFjxxDto();

        aiXtQsrwFjxxDto.setFjxxid(aiXtQsrwFjxxModel.getFjxxid());
        aiXtQsrwFjxxDto.setQsrwid(aiXtQsrwFjxxModel.getQsrwid());
        aiXtQsrwFjxxDto.setLsh(aiXtQsrwFjxxModel.getLsh());
        aiXtQsrwFjxxDto.setFjid(aiXtQsrwFjxxModel.getFjid());
        aiXtQsrwFjxxDto.setFjmc(aiXtQsrwFjxxModel.getFjmc());

        return aiXtQsrwFjxxDto;
    }

    @Override
    public List<AiXtQsrwFjxxDto> modelToDtoList(List<AiXtQsrwFjxxModel> modelList) {
        if (modelList == null) {
            return null;
        }

        // The output keeps the input's order and size, and null elements pass through as null
        // entries. A null list gives null, and an empty list gives an empty list.
        List<AiXtQsrwFjxxDto> list = new ArrayList<AiXtQsrwFjxxDto>(modelList.size());
        for (AiXtQsrwFjxxModel aiXtQsrwFjxxModel : modelList) {
            list.add(modelToDto(aiXtQsrwFjxxModel));
        }

        return list;
    }
}
