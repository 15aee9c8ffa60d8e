/*
 * Builds AiXtPzx models from AiXtPzxPO rows by plain field copying; the list method hands each
 * element to toPzx, keeping order and length.
 */
package cn.syvatec.ai.core.service.setting.infrastructure.convert;

import cn.syvatec.ai.core.service.setting.domian.model.AiXtPzx;
import cn.syvatec.ai.core.service.setting.infrastructure.po.AiXtPzxPO;

import java.util.ArrayList;
import java.util.List;

/**
 *@description aiXtPzx 实现类
 */
public class AiXtPzxConverterImpl implements AiXtPzxConverter {

    @Override
    public AiXtPzx toPzx(AiXtPzxPO aiXtPzxPo) {
        // Null input maps to null; no empty model is created.
        if (aiXtPzxPo == null) {
            return null;
        }
        AiXtPzx aiXtPzx = new AiXtPzx();
        aiXtPzx.setPzxid(aiXtPzxPo.getPzxid());
        aiXtPzx.setYydm(aiXtPzxPo.getYydm());
        aiXtPzx.setPzxlxdm(aiXtPzxPo.getPzxlxdm());
        aiXtPzx.setPzxdm(aiXtPzxPo.getPzxdm());
        aiXtPzx.setPzxnr(aiXtPzxPo.getPzxnr());
        aiXtPzx.setPzxms(aiXtPzxPo.getPzxms());
        aiXtPzx.setPzxzt(aiXtPzxPo.getPzxzt());
        aiXtPzx.setPcqh(aiXtPzxPo.getPcqh());
        aiXtPzx.setPzr(aiXtPzxPo.getPzr());
        aiXtPzx.setPzrid(aiXtPzxPo.getPzrid());
        // Copying stops at pzsj, so this method never reads the PO's gxsj, qydm and bbh.
        aiXtPzx.setPzsj(aiXtPzxPo.getPzsj());
        return aiXtPzx;
    }

    @Override
    public List<AiXtPzx> toPzxList(List<AiXtPzxPO> aiXtPzxPoList) {
        // A null list gives null and an empty list gives an empty list; a null element yields a
        // null entry through toPzx.
        if ( aiXtPzxPoList == null ) {
                    return null;
                }

                List<AiXtPzx> list = new ArrayList<AiXtPzx>( aiXtPzxPoList.size() );
                for ( AiXtPzxPO aiXtPzxPO : aiXtPzxPoList ) {
                    list.add( toPzx( aiXtPzxPO ) );
                }

                return list;
    }
}
