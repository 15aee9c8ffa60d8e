/*
 * Implements AiXtQsrwPOConvert by direct field copies: six plain fields pass straight through, and
 * the two coded fields are turned between enum and code as the interface's expressions specify.
 * Null input gives null output, and lists are mapped element by element in order.
 */
package cn.syvatec.ai.core.service.sign.infrastructure.convert;

import cn.syvatec.ai.core.enums.StatusEnum;
import cn.syvatec.ai.core.enums.WjQsztEnum;
import cn.syvatec.ai.qa.api.common.enums.ZdEnum;
import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwSaveDto;
import cn.syvatec.ai.core.service.sign.infrastructure.po.AiXtQsrwPo;

import java.util.ArrayList;
import java.util.List;

public class AiXtQsrwPOConvertImpl implements AiXtQsrwPOConvert {

    @Override
    public AiXtQsrwModel poToMdeol(AiXtQsrwPo po) {
        if (po == null) {
            return null;
        }

        AiXtQsrwModel aiXtQsrwModel = new AiXtQsrwModel();

        aiXtQsrwModel.setQsrwid(po.getQsrwid());
        aiXtQsrwModel.setLsh(po.getLsh());
        aiXtQsrwModel.setQsly(po.getQsly());
        aiXtQsrwModel.setSlbh(po.getSlbh());
        aiXtQsrwModel.setYwlx(po.getYwlx());
        aiXtQsrwModel.setQssbyy(po.getQssbyy());
        // The null checks keep ZdEnum.valueOf from being called with a null code, so a missing
        // status or flag stays null in the model.
        aiXtQsrwModel.setQszt(po.getQszt() != null ? ZdEnum.valueOf(po.getQszt(), WjQsztEnum.class) : null);
        aiXtQsrwModel.setSfczfj(po.getSfczfj() != null ? ZdEnum.valueOf(po.getSfczfj(), StatusEnum.class) : null);
        return aiXtQsrwModel;
    }

    @Override
    public List<AiXtQsrwModel> poToMdeolList(List<AiXtQsrwPo> poList) {
        if (poList == null) {
            return null;
        }

        // A null list returns null, an empty one returns an empty list, and each element goes
        // through poToMdeol.
        List<AiXtQsrwModel> list = new ArrayList<AiXtQsrwModel>(poList.size());
        for (AiXtQsrwPo aiXtQsrwPo : poList) {
            list.add(poToMdeol(aiXtQsrwPo));
        }

        return list;
    }

    @Override
    public AiXtQsrwPo saveDtoToPo(AiXtQsrwSaveDto dto) {
        if (dto == null) {
            return null;
        }

        AiXtQsrwPo aiXtQsrwPo = new AiXtQsrwPo();

        // qsrwid is copied even when blank; insertQsrw then fills it in, and updateQsrw rejects
        // it.
        aiXtQsrwPo.setQsrwid(dto.getQsrwid());
        aiXtQsrwPo.setLsh(dto.getLsh());
        aiXtQsrwPo.setQsly(dto.getQsly());
        aiXtQsrwPo.setSlbh(dto.getSlbh());
        aiXtQsrwPo.setYwlx(dto.getYwlx());
        aiXtQsrwPo.setQssbyy(dto.getQssbyy());
        // Only the enum's getDm() code is stored, so the PO holds the same code that poToMdeol
        // resolves back to the enum.
        aiXtQsrwPo.setQszt(dto.getQszt() != null ? dto.getQszt().getDm() : null);
        aiXtQsrwPo.setSfczfj(dto.getSfczfj() != null ? dto.getSfczfj().getDm() : null);
        return aiXtQsrwPo;
    }
}
