/*
 * Maps AiXtJkglPO records onto new AiXtJkgl domain objects by copying each field through its
 * getter and setter. The list method reuses the single-record mapping for each element.
 */
package cn.syvatec.ai.core.service.token.infrastructure.converter;

import cn.syvatec.ai.core.service.token.domian.model.AiXtJkgl;
import cn.syvatec.ai.core.service.token.infrastructure.po.AiXtJkglPO;

import java.util.ArrayList;
import java.util.List;

public class AiXtJkglConverterImpl implements AiXtJkglConverter {

    @Override
    public AiXtJkgl toJkgl( AiXtJkglPO aiXtJkglPo ) {
        if ( aiXtJkglPo == null ) {
            return null;
        }

        AiXtJkgl aiXtJkgl = new AiXtJkgl();

        aiXtJkgl.setJkglid( aiXtJkglPo.getJkglid() );
        aiXtJkgl.setQydm( aiXtJkglPo.getQydm() );
        aiXtJkgl.setYydm( aiXtJkglPo.getYydm() );
        aiXtJkgl.setJkgjz( aiXtJkglPo.getJkgjz() );
        aiXtJkgl.setJkdz( aiXtJkglPo.getJkdz() );
        aiXtJkgl.setJkmc( aiXtJkglPo.getJkmc() );
        aiXtJkgl.setJkqqjmfs( aiXtJkglPo.getJkqqjmfs() );
        aiXtJkgl.setSfxytoken( aiXtJkglPo.getSfxytoken() );
        aiXtJkgl.setJklx( aiXtJkglPo.getJklx() );
        aiXtJkgl.setPzr( aiXtJkglPo.getPzr() );
        aiXtJkgl.setPzrid( aiXtJkglPo.getPzrid() );
        aiXtJkgl.setPzsj( aiXtJkglPo.getPzsj() );

        return aiXtJkgl;
    }

    @Override
    public List<AiXtJkgl> toJkglList( List<AiXtJkglPO> aiXtJkglPoList ) {
        if ( aiXtJkglPoList == null ) {
            return null;
        }

        List<AiXtJkgl> list = new ArrayList<AiXtJkgl>( aiXtJkglPoList.size() );
        for ( AiXtJkglPO aiXtJkglPO : aiXtJkglPoList ) {
            list.add( toJkgl( aiXtJkglPO ) );
        }

        return list;
    }
}
