/*
 * Builds outward head/data responses, taking the head from ErrorEnum.SUCCESS or from a given
 * error.
 */
package cn.syvatec.ai.core.base;

import cn.syvatec.ai.core.exception.IError;

import lombok.NoArgsConstructor;

/**
 * @description: 对外接口返回结果 {head, data}
 **/
@NoArgsConstructor
public class RestReturnResult<T> extends RestReturnResultDto<T> {

    public RestReturnResult(ReturnHead head, T data) {
        super(head, data);
    }

    public static <T> RestReturnResult<T> success(Object data) {
        // The cast is unchecked, so data is stored as is under whatever T the caller picks.
        return new RestReturnResult<>(ReturnHead.success(), (T) data);
    }

    public static <T> RestReturnResult<T> error(IError iError) {
        // Error results carry no data.
        return new RestReturnResult<>(ReturnHead.error(iError), null);
    }
}
