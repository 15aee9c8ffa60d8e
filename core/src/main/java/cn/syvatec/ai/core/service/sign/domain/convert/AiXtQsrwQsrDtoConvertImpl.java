/*
 * Fills AiXtQsrwQsrDto objects from AiXtQsrwQsrModel objects, and AiXtQsrwQsrSaveDto objects from
 * SignQsrxx objects, by copying same-named properties from getter to setter. modelToDto copies
 * fifteen properties, including the pairs xm/xmtm, zjh/zjhtm and lxdh/lxdhtm. qsrToSaveDto copies
 * six. modelToDtoList sends each element through modelToDto.
 */
package cn.syvatec.ai.core.service.sign.domain.convert;

import cn.syvatec.ai.core.service.sign.domain.bo.SignQsrxx;
import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwQsrModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrDto;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrSaveDto;

import java.util.ArrayList;
import java.util.List;

public class AiXtQsrwQsrDtoConvertImpl implements AiXtQsrwQsrDtoConvert {

    @Override
    public AiXtQsrwQsrDto modelToDto(AiXtQsrwQsrModel aiXtQsrwQsrModel) {
        // A null model gives null rather than an empty DTO.
        if (aiXtQsrwQsrModel == null) {
            return null;
        }

        AiXtQsrwQsrDto aiXtQsrwQsrDto = new AiXtQsrwQsrDto();

        aiXtQsrwQsrDto.setQsrid(aiXtQsrwQsrModel.getQsrid());
        aiXtQsrwQsrDto.setQsrwid(aiXtQsrwQsrModel.getQsrwid());
        aiXtQsrwQsrDto.setLsh(aiXtQsrwQsrModel.getLsh());
        aiXtQsrwQsrDto.setXm(aiXtQsrwQsrModel.getXm());
        aiXtQsrwQsrDto.setXmtm(aiXtQsrwQsrModel.getXmtm());
        aiXtQsrwQsrDto.setZjlx(aiXtQsrwQsrModel.getZjlx());
        aiXtQsrwQsrDto.setZjh(aiXtQsrwQsrModel.getZjh());
        aiXtQsrwQsrDto.setZjhtm(aiXtQsrwQsrModel.getZjhtm());
        aiXtQsrwQsrDto.setQsrlb(aiXtQsrwQsrModel.getQsrlb());
        aiXtQsrwQsrDto.setLxdh(aiXtQsrwQsrModel.getLxdh());
        aiXtQsrwQsrDto.setLxdhtm(aiXtQsrwQsrModel.getLxdhtm());
        aiXtQsrwQsrDto.setQmsx(aiXtQsrwQsrModel.getQmsx());
        aiXtQsrwQsrDto.setQsdz(aiXtQsrwQsrModel.getQsdz());
        aiXtQsrwQsrDto.setQszt(aiXtQsrwQsrModel.getQszt());
        aiXtQsrwQsrDto.setQssbyy(aiXtQsrwQsrModel.getQssbyy());

        return aiXtQsrwQsrDto;
    }

    @Override
    public AiXtQsrwQsrSaveDto qsrToSaveDto(SignQsrxx qsr) {
        if (qsr == null) {
            return null;
        }

        // Only xm, zjlx, zjh, qsrlb, lxdh and qmsx are set here. qszt and qssbyy keep whatever the
        // new AiXtQsrwQsrSaveDto holds by default, whereas SignConvertImpl.toQsr also sets both,
        // so the two paths give save DTOs that differ in those fields.
        AiXtQsrwQsrSaveDto aiXtQsrwQsrSaveDto = new AiXtQsrwQsrSaveDto();
        aiXtQsrwQsrSaveDto.setXm(qsr.getXm());
        aiXtQsrwQsrSaveDto.setZjlx(qsr.getZjlx());
        aiXtQsrwQsrSaveDto.setZjh(qsr.getZjh());
        aiXtQsrwQsrSaveDto.setQsrlb(qsr.getQsrlb());
        aiXtQsrwQsrSaveDto.setLxdh(qsr.getLxdh());
        aiXtQsrwQsrSaveDto.setQmsx(qsr.getQmsx());

        return aiXtQsrwQsrSaveDto;
    }

    @Override
    public List<AiXtQsrwQsrDto> modelToDtoList(List<AiXtQsrwQsrModel> modelList) {
        if (modelList == null) {
            return null;
        }

        // The output keeps the input's order and length; a null element maps to a null entry, so
        // [m1, null, m2] gives [d1, null, d2].
        List<AiXtQsrwQsrDto> list = new ArrayList<AiXtQsrwQsrDto>(modelList.size());
        for (AiXtQsrwQsrModel aiXtQsrwQsrModel : modelList) {
            list.add(modelToDto(aiXtQsrwQsrModel));
        }

        return list;
    }
}
