/*
 * Maps the sign flow's objects into a creation business object and save DTOs. toBo copies four
 * properties from SignJrcsDto into SignCreateBO. toQsrw and toQsr copy fields from the response
 * objects and turn qszt into a WjQsztEnum. toQsrList runs toQsr over a list. No method keeps
 * state, so INSTANCE can be shared.
 */
package cn.syvatec.ai.core.service.sign.domain.convert;

import cn.syvatec.ai.core.enums.WjQsztEnum;
import cn.syvatec.ai.qa.api.common.enums.ZdEnum;
import cn.syvatec.ai.core.service.sign.domain.bo.SignCreateBO;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwQsrSaveDto;
import cn.syvatec.ai.core.service.sign.dto.AiXtQsrwSaveDto;
import cn.syvatec.ai.core.service.sign.dto.sign.SignJrcsDto;
import cn.syvatec.ai.core.service.sign.dto.signhd.SignHdResponseDataDto;
import cn.syvatec.ai.core.service.sign.dto.signhd.SignHdResponseDataQsrxxDto;

import java.util.ArrayList;
import java.util.List;

public class SignConvertImpl implements SignConvert {

    @Override
    public SignCreateBO toBo(SignJrcsDto signJrcsDto) {
        // A null input gives null, and the caller gets no SignCreateBO.
        if (signJrcsDto == null) {
            return null;
        }

        // Only fqrzjh, sfyyrz, yyrzfs and csdm are carried over; any other SignCreateBO field
        // stays at its default.
        SignCreateBO signCreateBO = new SignCreateBO();

        signCreateBO.setFqrzjh(signJrcsDto.getFqrzjh());
        signCreateBO.setSfyyrz(signJrcsDto.getSfyyrz());
        signCreateBO.setYyrzfs(signJrcsDto.getYyrzfs());
        signCreateBO.setCsdm(signJrcsDto.getCsdm());

        return signCreateBO;
    }

    @Override
    public AiXtQsrwSaveDto toQsrw(SignHdResponseDataDto dto) {
        if (dto == null) {
            return null;
        }

        AiXtQsrwSaveDto aiXtQsrwSaveDto = new AiXtQsrwSaveDto();
        aiXtQsrwSaveDto.setQsrwid(dto.getQsrwid());
        aiXtQsrwSaveDto.setLsh(dto.getLsh());
        aiXtQsrwSaveDto.setSlbh(dto.getSlbh());
        aiXtQsrwSaveDto.setQssbyy(dto.getQssbyy());
        // ZdEnum.valueOf is reached only for a non-null qszt. A response without a status leaves
        // the save DTO's qszt null rather than reaching the lookup.
        aiXtQsrwSaveDto.setQszt(dto.getQszt() != null ? ZdEnum.valueOf(dto.getQszt(), WjQsztEnum.class) : null);

        return aiXtQsrwSaveDto;
    }

    @Override
    public AiXtQsrwQsrSaveDto toQsr(SignHdResponseDataQsrxxDto dto) {
        if (dto == null) {
            return null;
        }

        AiXtQsrwQsrSaveDto aiXtQsrwQsrSaveDto = new AiXtQsrwQsrSaveDto();
        aiXtQsrwQsrSaveDto.setXm(dto.getXm());
        aiXtQsrwQsrSaveDto.setZjlx(dto.getZjlx());
        aiXtQsrwQsrSaveDto.setZjh(dto.getZjh());
        aiXtQsrwQsrSaveDto.setQsrlb(dto.getQsrlb());
        aiXtQsrwQsrSaveDto.setLxdh(dto.getLxdh());
        aiXtQsrwQsrSaveDto.setQmsx(dto.getQmsx());
        // Unlike AiXtQsrwQsrDtoConvertImpl.qsrToSaveDto, this path also copies qssbyy and qszt, so
        // a save DTO built here carries the per-person status.
        aiXtQsrwQsrSaveDto.setQssbyy(dto.getQssbyy());
        aiXtQsrwQsrSaveDto.setQszt(dto.getQszt() != null ? ZdEnum.valueOf(dto.getQszt(), WjQsztEnum.class) : null);

        return aiXtQsrwQsrSaveDto;
    }

    @Override
    public List<AiXtQsrwQsrSaveDto> toQsrList(List<SignHdResponseDataQsrxxDto> dtoList) {
        if (dtoList == null) {
            return null;
        }

        // Each entry goes through toQsr in input order; a null entry becomes a null element, and a
        // null list gives null.
        List<AiXtQsrwQsrSaveDto> list = new ArrayList<AiXtQsrwQsrSaveDto>(dtoList.size());
        for (SignHdResponseDataQsrxxDto signHdResponseDataQsrxxDto : dtoList) {
            list.add(toQsr(signHdResponseDataQsrxxDto));
        }

        return list;
    }
}
