/*
 * Maps AiXtQsrwQsrPo rows to AiXtQsrwQsrModel objects, and AiXtQsrwQsrSaveDto objects to rows,
 * copying fields one-for-one. Only qszt changes type: a row holds it as a String dm code, while
 * models and DTOs hold a WjQsztEnum. Each list method calls its single-item method once per
 * element, so both share the same null handling.
 */
package cn.syvatec.ai.core.service.sign.infrastructure.convert;

import cn.syvatec.ai.core.enums.WjQsztEnum;
import cn.syvatec.ai.qa.api.common.enums.ZdEnum;
import cn.syvatec.ai.core.service.sign.domain.model.AiXtQsrwQsrModel;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrSaveDto;
import cn.syvatec.ai.core.service.sign.infrastructure.po.AiXtQsrwQsrPo;

import java.util.ArrayList;
import java.util.List;

public class AiXtQsrwQsrPOConvertImpl implements AiXtQsrwQsrPOConvert {

    /**
     * PO转Model
     *
     * @param po po
     * @return res model
     */
    @Override
    public AiXtQsrwQsrModel poToMdeol(AiXtQsrwQsrPo po) {
        if ( po == null ) {
            return null;
        }

        AiXtQsrwQsrModel aiXtQsrwQsrModel = new AiXtQsrwQsrModel();

        aiXtQsrwQsrModel.setQsrid( po.getQsrid() );
        aiXtQsrwQsrModel.setQsrwid( po.getQsrwid() );
        aiXtQsrwQsrModel.setLsh( po.getLsh() );
        aiXtQsrwQsrModel.setXm( po.getXm() );
        aiXtQsrwQsrModel.setXmtm( po.getXmtm() );
        aiXtQsrwQsrModel.setZjlx( po.getZjlx() );
        aiXtQsrwQsrModel.setZjh( po.getZjh() );
        aiXtQsrwQsrModel.setZjhtm( po.getZjhtm() );
        aiXtQsrwQsrModel.setQsrlb( po.getQsrlb() );
        aiXtQsrwQsrModel.setLxdh( po.getLxdh() );
        aiXtQsrwQsrModel.setLxdhtm( po.getLxdhtm() );
        aiXtQsrwQsrModel.setQmsx( po.getQmsx() );
        aiXtQsrwQsrModel.setQsdz( po.getQsdz() );
        aiXtQsrwQsrModel.setQssbyy( po.getQssbyy() );
        // A null code stays null and never reaches ZdEnum.valueOf. A non-null code is passed to
        // ZdEnum.valueOf to look up the WjQsztEnum, the reverse of the getDm() call in
        // saveDtoToPo.
        aiXtQsrwQsrModel.setQszt( po.getQszt() != null ? ZdEnum.valueOf(po.getQszt(), WjQsztEnum.class) : null );

        return aiXtQsrwQsrModel;
    }

    /**
     * PO列表转Model
     *
     * @param poList po
     * @return res model
     */
    @Override
    public List<AiXtQsrwQsrModel> poToMdeolList(List<AiXtQsrwQsrPo> poList) {
        // A null list gives null rather than an empty list. A null element becomes a null entry,
        // because poToMdeol returns null for it, so the result keeps the input's size and order.
        if ( poList == null ) {
            return null;
        }

        List<AiXtQsrwQsrModel> list = new ArrayList<AiXtQsrwQsrModel>( poList.size() );
        for ( AiXtQsrwQsrPo aiXtQsrwQsrPo : poList ) {
            list.add( poToMdeol( aiXtQsrwQsrPo ) );
        }

        return list;
    }

    @Override
    public AiXtQsrwQsrPo saveDtoToPo(AiXtQsrwQsrSaveDto dto) {
        if ( dto == null ) {
            return null;
        }

        AiXtQsrwQsrPo aiXtQsrwQsrPo = new AiXtQsrwQsrPo();

        // xmtm, lxdhtm and zjhtm get the same DTO values as xm, lxdh and zjh below, so each pair
        // is identical in a freshly converted row.
        aiXtQsrwQsrPo.setXmtm( dto.getXm() );
        aiXtQsrwQsrPo.setLxdhtm( dto.getLxdh() );
        aiXtQsrwQsrPo.setZjhtm( dto.getZjh() );
        aiXtQsrwQsrPo.setQsrid( dto.getQsrid() );
        aiXtQsrwQsrPo.setQsrwid( dto.getQsrwid() );
        aiXtQsrwQsrPo.setLsh( dto.getLsh() );
        aiXtQsrwQsrPo.setXm( dto.getXm() );
        aiXtQsrwQsrPo.setZjlx( dto.getZjlx() );
        aiXtQsrwQsrPo.setZjh( dto.getZjh() );
        aiXtQsrwQsrPo.setQsrlb( dto.getQsrlb() );
        aiXtQsrwQsrPo.setLxdh( dto.getLxdh() );
        aiXtQsrwQsrPo.setQmsx( dto.getQmsx() );
        aiXtQsrwQsrPo.setQsdz( dto.getQsdz() );
        aiXtQsrwQsrPo.setQssbyy( dto.getQssbyy() );
        // Stores the enum's dm code, the String form that poToMdeol reads back; a null status
        // stays null.
        aiXtQsrwQsrPo.setQszt( dto.getQszt() != null ? dto.getQszt().getDm() : null );

        return aiXtQsrwQsrPo;
    }

    @Override
    public List<AiXtQsrwQsrPo> saveDtoToPoList(List<AiXtQsrwQsrSaveDto> dtoList) {
        // Same null rules as poToMdeolList: a null list gives null, and a null DTO gives a null
        // row in its place.
        if ( dtoList == null ) {
            return null;
        }

        List<AiXtQsrwQsrPo> list = new ArrayList<AiXtQsrwQsrPo>( dtoList.size() );
        for ( AiXtQsrwQsrSaveDto aiXtQsrwQsrSaveDto : dtoList ) {
            list.add( saveDtoToPo( aiXtQsrwQsrSaveDto ) );
        }

        return list;
    }
}
