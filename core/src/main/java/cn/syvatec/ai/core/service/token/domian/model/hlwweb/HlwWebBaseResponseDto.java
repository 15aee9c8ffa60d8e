/*
 * Generic hlwweb reply envelope with a typed data payload; isSuccess compares code with
 * ErrorEnum.SUCCESS's code, so a null or other code counts as failure.
 */
package cn.syvatec.ai.core.service.token.domian.model.hlwweb;

import cn.syvatec.ai.core.enums.ErrorEnum;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * @description: hlwweb响应体 {"code","msg","token","data"}
 **/
@Data
public class HlwWebBaseResponseDto<T> {

    private String code;

    private String msg;

    private String token;

    private T data;

    /**
     * Success means code is 0000.
     */
    public boolean isSuccess() {
        return StringUtils.equals(ErrorEnum.SUCCESS.getCode(), code);
    }
}
