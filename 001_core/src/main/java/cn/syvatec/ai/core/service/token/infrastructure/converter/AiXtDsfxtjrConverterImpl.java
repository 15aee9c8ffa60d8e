package cn.syvatec.ai.core.service.token.infrastructure.converter;

import cn.syvatec.ai.core.service.token.domian.model.AiXtDsfxtjr;
import cn.syvatec.ai.core.service.token.infrastructure.po.AiXtDsfxtjrPO;

import java.util.ArrayList;
import java.util.List;

/**
 * Field-by-field copy from the persistence object to the domain model; a field added to either
 * class is not carried over unless a line is added here.
 */
public class AiXtDsfxtjrConverterImpl implements AiXtDsfxtjrConverter {


    @Override
    public AiXtDsfxtjr toXtjr(AiXtDsfxtjrPO aiXtJkglPo) {
        // A null input maps to null rather than an empty object, so callers must check the result.
        if ( aiXtJkglPo == null ) {
            return null;
        }

        AiXtDsfxtjr aiXtDsfxtjr = new AiXtDsfxtjr();

        aiXtDsfxtjr.setXtjrid( aiXtJkglPo.getXtjrid() );
        aiXtDsfxtjr.setYydm( aiXtJkglPo.getYydm() );
        aiXtDsfxtjr.setQydm( aiXtJkglPo.getQydm() );
        aiXtDsfxtjr.setXtmc( aiXtJkglPo.getXtmc() );
        aiXtDsfxtjr.setXtdz( aiXtJkglPo.getXtdz() );
        aiXtDsfxtjr.setXtjrgjz( aiXtJkglPo.getXtjrgjz() );
        aiXtDsfxtjr.setJrcs( aiXtJkglPo.getJrcs() );
        aiXtDsfxtjr.setPzr( aiXtJkglPo.getPzr() );
        aiXtDsfxtjr.setPzrid( aiXtJkglPo.getPzrid() );
        aiXtDsfxtjr.setPzsj( aiXtJkglPo.getPzsj() );

        return aiXtDsfxtjr;
    }

    @Override
    public List<AiXtDsfxtjr> toXtjrList(List<AiXtDsfxtjrPO> aiXtJkglPoList) {
        // A null list gives null, not an empty list; null elements inside the list become null
        // entries, keeping size and order.
        if ( aiXtJkglPoList == null ) {
            return null;
        }

        // Sized to the input so the result has exactly one entry per source row in the same order.
        List<AiXtDsfxtjr> list = new ArrayList<AiXtDsfxtjr>( aiXtJkglPoList.size() );
        for ( AiXtDsfxtjrPO aiXtDsfxtjrPO : aiXtJkglPoList ) {
            list.add( toXtjr( aiXtDsfxtjrPO ) );
        }

        return list;
    }
}
