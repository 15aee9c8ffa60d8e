/*
 * Extends ExcuteResultStatus with a list of SfzDzzzxxResponseDto entries, with accessors generated
 * by Lombok.
 */
package cn.syvatec.ai.core.service.sfzdzzz.domain.model.dto;

import cn.syvatec.ai.core.base.ExcuteResultStatus;
import lombok.Data;

import java.util.List;

@Data
public class SfzDzzzxxResultDto extends ExcuteResultStatus {

    private List<SfzDzzzxxResponseDto> responseDto;
}
