package cn.syvatec.ai.core.service.sign.dto.sign;

import lombok.Data;

/**
 * @Description 响应信息中附件信息
 */
@Data
public class SignResponseDataFjxxDto {

    /**
     * 附件id
     */
    private String fjid;
}
