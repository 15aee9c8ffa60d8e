/*
 * Converts relation objects between the stored PO, the domain model and the save DTO by copying
 * five fields, relid, qsrwid, lsh, fjxxid and qsrid, with no conversion. Single-object methods
 * return null for null input. List methods return null for a null list, and otherwise build a new
 * list of the same size and order by calling the single-object method on each element.
 */
package cn.syvatec.ai.core.service.sign.infrastructure.convert;

import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwQsrFjxxRelModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrFjxxRelSaveDto;
import cn.syvatec.ai.core.service.sign.infrastructure.po.AiXtQsrwQsrFjxxRelPo;

import java.util.ArrayList;
import java.util.List;

public class AiXtQsrwQsrFjxxRelPOConvertImpl implements AiXtQsrwQsrFjxxRelPOConvert {

    @Override
    public AiXtQsrwQsrFjxxRelModel poToMdeol(AiXtQsrwQsrFjxxRelPo po) {
        if (po == null) {
            return null;
        }

        // Every field is copied as is, so a null or blank relid in the PO stays null or blank in
        // the model.
        AiXtQsrwQsrFjxxRelModel aiXtQsrwQsrFjxxRelModel = new AiXtQsrwQsrFjxxRelModel();

        aiXtQsrwQsrFjxxRelModel.setRelid(po.getRelid());
        aiXtQsrwQsrFjxxRelModel.setQsrwid(po.getQsrwid());
        aiXtQsrwQsrFjxxRelModel.setLsh(po.getLsh());
        aiXtQsrwQsrFjxxRelModel.setFjxxid(po.getFjxxid());
        aiXtQsrwQsrFjxxRelModel.setQsrid(po.getQsrid());

        return aiXtQsrwQsrFjxxRelModel;
    }

    @Override
    public List<AiXtQsrwQsrFjxxRelModel> poToMdeolList(List<AiXtQsrwQsrFjxxRelPo> poList) {
        if (poList == null) {
            return null;
        }

        List<AiXtQsrwQsrFjxxRelModel> list = new ArrayList<AiXtQsrwQsrFjxxRelModel>(poList.size());
        for (AiXtQsrwQsrFjxxRelPo aiXtQsrwQsrFjxxRelPo : poList) {
            list.add(poToMdeol(aiXtQsrwQsrFjxxRelPo));
        }

        return list;
    }

    @Override
    public AiXtQsrwQsrFjxxRelPo saveDtoToPo(AiXtQsrwQsrFjxxRelSaveDto dto) {
        if (dto == null) {
            return null;
        }

        // relid is taken from the DTO as given; nothing here generates one when it is missing.
        AiXtQsrwQsrFjxxRelPo aiXtQsrwQsrFjxxRelPo = new AiXtQsrwQsrFjxxRelPo();

        aiXtQsrwQsrFjxxRelPo.setRelid(dto.getRelid());
        aiXtQsrwQsrFjxxRelPo.setQsrwid(dto.getQsrwid());
        aiXtQsrwQsrFjxxRelPo.setLsh(dto.getLsh());
        aiXtQsrwQsrFjxxRelPo.setFjxxid(dto.getFjxxid());
        aiXtQsrwQsrFjxxRelPo.setQsrid(dto.getQsrid());

        return aiXtQsrwQsrFjxxRelPo;
    }

    @Override
    public List<AiXtQsrwQsrFjxxRelPo> saveDtoToPoList(List<AiXtQsrwQsrFjxxRelSaveDto> dtoList) {
        if (dtoList == null) {
            return null;
        }

        // For example, a DTO list of three with one null entry yields three POs, with a null in
        // the same position.
        List<AiXtQsrwQsrFjxxRelPo> list = new ArrayList<AiXtQsrwQsrFjxxRelPo>(dtoList.size());
        for (AiXtQsrwQsrFjxxRelSaveDto aiXtQsrwQsrFjxxRelSaveDto : dtoList) {
            list.add(saveDtoToPo(aiXtQsrwQsrFjxxRelSaveDto));
        }

        return list;
    }
}
