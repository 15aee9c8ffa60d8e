/*
 * Converts attachment-info objects between the stored PO, the domain model and the save DTO by
 * copying the same five fields, fjxxid, qsrwid, lsh, fjid and fjmc, one to one. Single-object
 * methods return null for null input. List methods return null for a null list, and otherwise
 * build a new list of equal size and order by calling the single-object method on each element.
 */
package cn.syvatec.ai.core.service.sign.infrastructure.convert;

import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwFjxxModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwFjxxSaveDto;
import cn.syvatec.ai.core.service.sign.infrastructure.po.AiXtQsrwFjxxPo;

import java.util.ArrayList;
import java.util.List;

public class AiXtQsrwFjxxPOConvertImpl implements AiXtQsrwFjxxPOConvert {

    @Override
    public AiXtQsrwFjxxModel poToMdeol(AiXtQsrwFjxxPo po) {
        if (po == null) {
            return null;
        }

        // A fresh model is filled, so later changes to the model do not touch the PO.
        AiXtQsrwFjxxModel aiXtQsrwFjxxModel = new AiXtQsrwFjxxModel();

        aiXtQsrwFjxxModel.setFjxxid(po.getFjxxid());
        aiXtQsrwFjxxModel.setQsrwid(po.getQsrwid());
        aiXtQsrwFjxxModel.setLsh(po.getLsh());
        aiXtQsrwFjxxModel.setFjid(po.getFjid());
        aiXtQsrwFjxxModel.setFjmc(po.getFjmc());

        return aiXtQsrwFjxxModel;
    }

    @Override
    public List<AiXtQsrwFjxxModel> poToMdeolList(List<AiXtQsrwFjxxPo> poList) {
        if (poList == null) {
            return null;
        }

        // Capacity matches the input; a null element becomes a null entry because poToMdeol
        // returns null for it.
        List<AiXtQsrwFjxxModel> list = new ArrayList<AiXtQsrwFjxxModel>(poList.size());
        for (AiXtQsrwFjxxPo aiXtQsrwFjxxPo : poList) {
            list.add(poToMdeol(aiXtQsrwFjxxPo));
        }

        return list;
    }

    @Override
    public AiXtQsrwFjxxPo saveDtoToPo(AiXtQsrwFjxxSaveDto saveDto) {
        if (saveDto == null) {
            return null;
        }

        AiXtQsrwFjxxPo aiXtQsrwFjxxPo = new AiXtQsrwFjxxPo();

        aiXtQsrwFjxxPo.setFjxxid(saveDto.getFjxxid());
        aiXtQsrwFjxxPo.setQsrwid(saveDto.getQsrwid());
        aiXtQsrwFjxxPo.setLsh(saveDto.getLsh());
        aiXtQsrwFjxxPo.setFjid(saveDto.getFjid());
        aiXtQsrwFjxxPo.setFjmc(saveDto.getFjmc());

        return aiXtQsrwFjxxPo;
    }

    @Override
    public List<AiXtQsrwFjxxPo> saveDtoToPoList(List<AiXtQsrwFjxxSaveDto> saveDtoList) {
        if (saveDtoList == null) {
            return null;
        }

        // Same pattern as poToMdeolList: an empty input gives an empty list, and a null element
        // gives a null entry.
        List<AiXtQsrwFjxxPo> list = new ArrayList<AiXtQsrwFjxxPo>(saveDtoList.size());
        for (AiXtQsrwFjxxSaveDto aiXtQsrwFjxxSaveDto : saveDtoList) {
            list.add(saveDtoToPo(aiXtQsrwFjxxSaveDto));
        }

        return list;
    }
}
