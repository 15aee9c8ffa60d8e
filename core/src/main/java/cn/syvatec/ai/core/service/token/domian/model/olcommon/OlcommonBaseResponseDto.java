/*
 * Generic olcommon reply envelope: a Head with code, statusCode and msg plus a typed data payload,
 * where isSuccess judges only head.code.
 */
package cn.syvatec.ai.core.service.token.domian.model.olcommon;

import cn.syvatec.ai.core.enums.ErrorEnum;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * @description: olcommon响应体 {"head":{"code","statusCode","msg"},"data":...}
 **/
@Data
public class OlcommonBaseResponseDto<T> {

    private Head head;

    private T data;

    /**
     * Success means head.code is 0000.
     */
    public boolean isSuccess() {
        // A null head counts as failure, so isSuccess never throws on a reply that lacks head.
        return head != null && StringUtils.equals(ErrorEnum.SUCCESS.getCode(), head.getCode());
    }

    @Data
    public static class Head {
        /**
         * 业务编码, 0000为成功
         */
        private String code;
        /**
         * 状态码
         */
        private String statusCode;
        /**
         * 提示信息
         */
        private String msg;
    }
}
