/*
 * Converts AiXtZdDzPO rows into AiXtZdDz models by copying nine fields one to one, and converts
 * lists by applying poToZdDz to each element in order.
 */
package cn.syvatec.ai.core.service.setting.infrastructure.convert;

import cn.syvatec.ai.core.service.setting.domian.model.AiXtZdDz;
import cn.syvatec.ai.core.service.setting.infrastructure.po.AiXtZdDzPO;

import java.util.ArrayList;
import java.util.List;

/**
 * @description AiXtZdDzConverter 实现类
 */
public class AiXtZdDzConverterImpl implements AiXtZdDzConverter{
    @Override
    public AiXtZdDz poToZdDz(AiXtZdDzPO aiXtZdDzPo) {
        // A null PO returns null, not a blank model.
        if ( aiXtZdDzPo == null ) {
                    return null;
                }

                AiXtZdDz aiXtZdDz = new AiXtZdDz();

                // The sj-prefixed fields (sjdm, sjmc, sjzdlx) and the plain dm, mc, zdlx are
                // copied unchanged; no value is translated between them here.
                aiXtZdDz.setZddzid( aiXtZdDzPo.getZddzid() );
                aiXtZdDz.setSjlyyydm( aiXtZdDzPo.getSjlyyydm() );
                aiXtZdDz.setSjdm( aiXtZdDzPo.getSjdm() );
                aiXtZdDz.setSjmc( aiXtZdDzPo.getSjmc() );
                aiXtZdDz.setSjzdlx( aiXtZdDzPo.getSjzdlx() );
                aiXtZdDz.setDm( aiXtZdDzPo.getDm() );
                aiXtZdDz.setMc( aiXtZdDzPo.getMc() );
                aiXtZdDz.setZdlx( aiXtZdDzPo.getZdlx() );
                aiXtZdDz.setSfyx( aiXtZdDzPo.getSfyx() );

                return aiXtZdDz;
    }

    @Override
    public List<AiXtZdDz> poToZdDzList(List<AiXtZdDzPO> aiXtZdPoList) {
        // A null list returns null and an empty list returns an empty list; the result is presized
        // to the input and holds null wherever an input element is null.
        if ( aiXtZdPoList == null ) {
                    return null;
                }

                List<AiXtZdDz> list = new ArrayList<AiXtZdDz>( aiXtZdPoList.size() );
                for ( AiXtZdDzPO aiXtZdDzPO : aiXtZdPoList ) {
                    list.add( poToZdDz( aiXtZdDzPO ) );
                }

                return list;
    }
}
