/*
 * Holds the head and data of an outward response and decides success from the head's code.
 */
package cn.syvatec.ai.core.base;

import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.IError;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Objects;

/**
 * @description: 对外接口返回结果 {head, data}
 **/
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RestReturnResultDto<T> {

    private ReturnHead head;
    private T data;

    public static <T> RestReturnResultDto<T> error(IError iError) {
        // Same as RestReturnResult.error, but returns the plain Dto type.
        return new RestReturnResultDto<>(ReturnHead.error(iError), null);
    }

    public boolean isSuccess() {
        // A null head or a null code counts as failure, because equals is called on the success
        // code.
        return !Objects.isNull(head) && ErrorEnum.SUCCESS.getCode().equals(head.getCode());
    }
}
