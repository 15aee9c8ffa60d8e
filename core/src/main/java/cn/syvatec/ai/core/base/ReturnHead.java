/*
 * Carries a response head's code and message, copied from any IError.
 */
package cn.syvatec.ai.core.base;

import cn.syvatec.ai.core.enums.ErrorEnum;
import cn.syvatec.ai.core.exception.IError;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @description: 对外接口返回头 {code, msg}
 **/
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ReturnHead {

    private String code;
    private String msg;

    public static ReturnHead success() {
        // Reuses error() with ErrorEnum.SUCCESS, so the head holds that enum's code and message.
        return error(ErrorEnum.SUCCESS);
    }

    public static ReturnHead error(IError iError) {
        // iError must be non-null; both of its fields are copied at once.
        return new ReturnHead(iError.getCode(), iError.getMsg());
    }
}
