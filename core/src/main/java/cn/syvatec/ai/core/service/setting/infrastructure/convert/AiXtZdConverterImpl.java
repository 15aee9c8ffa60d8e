/*
 * Turns AiXtZdPO rows into AiXtZd models by copying zdid, zdlx, dm, mc and yycj, and maps lists
 * element by element through toZd.
 */
package cn.syvatec.ai.core.service.setting.infrastructure.convert;

import cn.syvatec.ai.core.service.setting.domian.model.AiXtZd;
import cn.syvatec.ai.core.service.setting.infrastructure.po.AiXtZdPO;

import java.util.ArrayList;
import java.util.List;

/**
 * @description AiXtZd 实现类
 */
public class AiXtZdConverterImpl implements AiXtZdConverter {

    @Override
    public AiXtZd toZd(AiXtZdPO aiXtZdPo) {
        // Null in gives null out; no empty placeholder model is built.
        if (aiXtZdPo == null) {
            return null;
        }
        AiXtZd aiXtZd = new AiXtZd();

        aiXtZd.setZdid(aiXtZdPo.getZdid());
        aiXtZd.setZdlx(aiXtZdPo.getZdlx());
        aiXtZd.setDm(aiXtZdPo.getDm());
        aiXtZd.setMc(aiXtZdPo.getMc());
        aiXtZd.setYycj(aiXtZdPo.getYycj());

        return aiXtZd;
    }

    @Override
    public List<AiXtZd> toZdList(List<AiXtZdPO> aiXtZdPoList) {
        // The result keeps input order and size: null gives null, an empty list gives an empty
        // list, and each null element gives a null entry.
        if ( aiXtZdPoList == null ) {
                    return null;
                }

                List<AiXtZd> list = new ArrayList<AiXtZd>( aiXtZdPoList.size() );
                for ( AiXtZdPO aiXtZdPO : aiXtZdPoList ) {
                    list.add( toZd( aiXtZdPO ) );
                }

                return list;
    }
}
