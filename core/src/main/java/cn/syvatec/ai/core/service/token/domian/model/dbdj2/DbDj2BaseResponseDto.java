/*
 * Reply wrapper for dbdj2 calls: a head with code and message plus a typed data payload, which
 * callers read through a fastjson TypeReference.
 */
package cn.syvatec.ai.core.service.token.domian.model.dbdj2;

import cn.syvatec.ai.core.enums.ErrorEnum;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * @description: 东北登记2.0响应体 {"head":{"code","msg"},"data":...}
 **/
@Data
public class DbDj2BaseResponseDto<T> {

    private Head head;

    private T data;

    /**
     * Success means head.code is 0000.
     */
    public boolean isSuccess() {
        // A missing head or a null code counts as failure; StringUtils.equals is null-safe.
        return head != null && StringUtils.equals(ErrorEnum.SUCCESS.getCode(), head.getCode());
    }

    @Data
    public static class Head {
        /**
         * 业务编码, 0000为成功
         */
        private String code;
        /**
         * 提示信息
         */
        private String msg;
    }
}
