/*
 * Copies certificate fields from a DzzzxzXxDto into a new SfzDzzzxxResponseDto, passing each value
 * straight from getter to setter. The list method runs that single-record copy on each element in
 * order.
 */
package cn.syvatec.ai.core.service.sfzdzzz.domain.convert;

import cn.syvatec.ai.core.service.sfzdzzz.domain.model.dto.SfzDzzzxxResponseDto;
import cn.syvatec.ai.core.service.sfzdzzz.domain.model.dto.sfmyancheng.DzzzxzXxDto;

import java.util.ArrayList;
import java.util.List;

/**
 * @description SpbDzzzxxConverter 实现类
 */
public class SpbDzzzxxConverterImpl implements SpbDzzzxxConverter {

    @Override
    public SfzDzzzxxResponseDto sfmDzzzToSpbDzzz(DzzzxzXxDto dzzzxzXxDto) {
        // A null source gives null, not an empty DTO.
        if ( dzzzxzXxDto == null ) {
            return null;
        }

        SfzDzzzxxResponseDto sfzDzzzxxResponseDto = new SfzDzzzxxResponseDto();

        sfzDzzzxxResponseDto.setZjclzl( dzzzxzXxDto.getCertificateType() );
        // This reads the same getter as zjclzl, so the name field carries the type value rather
        // than a separate name.
        sfzDzzzxxResponseDto.setZjclzlmc( dzzzxzXxDto.getCertificateType() );
        sfzDzzzxxResponseDto.setZzFileUrl( dzzzxzXxDto.getFileUrl() );
        sfzDzzzxxResponseDto.setZzbm( dzzzxzXxDto.getIssueDept() );
        sfzDzzzxxResponseDto.setZjbh( dzzzxzXxDto.getCertificateNumber() );
        sfzDzzzxxResponseDto.setZzsj( dzzzxzXxDto.getIssueDate() );
        sfzDzzzxxResponseDto.setFileType( dzzzxzXxDto.getFileFormat() );
        sfzDzzzxxResponseDto.setWjmc(dzzzxzXxDto.getWjmc());

        return sfzDzzzxxResponseDto;
    }

    @Override
    public List<SfzDzzzxxResponseDto> sfmDzzzToSpbDzzzList(List<DzzzxzXxDto> dzzzxzXxDtoList) {
        if ( dzzzxzXxDtoList == null ) {
            return null;
        }

        // A null list gives null and an empty list gives an empty list. A null element becomes a
        // null entry, so the output size always equals the input size.
        List<SfzDzzzxxResponseDto> list = new ArrayList<SfzDzzzxxResponseDto>( dzzzxzXxDtoList.size() );
        for ( DzzzxzXxDto dzzzxzXxDto : dzzzxzXxDtoList ) {
            list.add( sfmDzzzToSpbDzzz( dzzzxzXxDto ) );
        }

        return list;
    }
}
