/*
 * Maps AiXtDsfxtjrPO records onto new AiXtDsfxtjr domain objects by copying each field through its
 * getter and setter. The list method reuses the single-record mapping for each element.
 */
package cn.syvatec.ai.core.service.token.infrastructure.converter;

import cn.syvatec.ai.core.service.token.domian.model.AiXtDsfxtjr;
import cn.syvatec.ai.core.service.token.infrastructure.po.AiXtDsfxtjrPO;

import java.util.ArrayList;
import java.util.List;

public class AiXtDsfxtjrConverterImpl implements AiXtDsfxtjrConverter {


    @Override
    public AiXtDsfxtjr toXtjr(AiXtDsfxtjrPO aiXtDsfxtjrPo) {
        if ( aiXtDsfxtjrPo == null ) {
            return null;
        }

        AiXtDsfxtjr aiXtDsfxtjr = new AiXtDsfxtjr();

        aiXtDsfxtjr.setXtjrid( aiXtDsfxtjrPo.getXtjrid() );
        aiXtDsfxtjr.setYydm( aiXtDsfxtjrPo.getYydm() );
        aiXtDsfxtjr.setQydm( aiXtDsfxtjrPo.getQydm() );
        aiXtDsfxtjr.setXtmc( aiXtDsfxtjrPo.getXtmc() );
        aiXtDsfxtjr.setXtdz( aiXtDsfxtjrPo.getXtdz() );
        aiXtDsfxtjr.setXtjrgjz( aiXtDsfxtjrPo.getXtjrgjz() );
        aiXtDsfxtjr.setJrcs( aiXtDsfxtjrPo.getJrcs() );
        aiXtDsfxtjr.setPzr( aiXtDsfxtjrPo.getPzr() );
        aiXtDsfxtjr.setPzrid( aiXtDsfxtjrPo.getPzrid() );
        aiXtDsfxtjr.setPzsj( aiXtDsfxtjrPo.getPzsj() );

        return aiXtDsfxtjr;
    }

    @Override
    public List<AiXtDsfxtjr> toXtjrList(List<AiXtDsfxtjrPO> aiXtDsfxtjrPoList) {
        if ( aiXtDsfxtjrPoList == null ) {
            return null;
        }

        List<AiXtDsfxtjr> list = new ArrayList<AiXtDsfxtjr>( aiXtDsfxtjrPoList.size() );
        for ( AiXtDsfxtjrPO aiXtDsfxtjrPO : aiXtDsfxtjrPoList ) {
            list.add( toXtjr( aiXtDsfxtjrPO ) );
        }

        return list;
    }
}
