/*
 * Copies an AiXtFjpzPO field by field into a new AiXtFjpz, and maps a list by calling that
 * single-object copy on each element in order.
 */
package cn.syvatec.ai.core.service.setting.infrastructure.convert;

import cn.syvatec.ai.core.service.setting.domian.model.AiXtFjpz;
import cn.syvatec.ai.core.service.setting.infrastructure.po.AiXtFjpzPO;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 附件配置 xt_fjpz convert impl
 */
public class AiXtFjpzConverterImpl implements AiXtFjpzConverter{

    @Override
    public AiXtFjpz toFjpz(AiXtFjpzPO po) {
        // A null PO yields null rather than an empty model, so callers must check the result.
        if ( po == null ) {
                    return null;
                }

                AiXtFjpz aiXtFjpz = new AiXtFjpz();

                aiXtFjpz.setFjpzid( po.getFjpzid() );
                aiXtFjpz.setSqlxdm( po.getSqlxdm() );
                aiXtFjpz.setFjlx( po.getFjlx() );
                aiXtFjpz.setFjlxmc( po.getFjlxmc() );
                aiXtFjpz.setXh( po.getXh() );
                aiXtFjpz.setSxl( po.getSxl() );
                aiXtFjpz.setFjyydm( po.getFjyydm() );

                return aiXtFjpz;
    }

    @Override
    public List<AiXtFjpz> toFjpzList(List<AiXtFjpzPO> poList) {
        if ( poList == null ) {
                    return null;
                }

                // A null list returns null and an empty list returns an empty list; capacity is
                // presized to the input size, and a null element becomes a null entry because
                // toFjpz returns null for it.
                List<AiXtFjpz> list = new ArrayList<AiXtFjpz>( poList.size() );
                for ( AiXtFjpzPO aiXtFjpzPO : poList ) {
                    list.add( toFjpz( aiXtFjpzPO ) );
                }

                return list;
    }
}
