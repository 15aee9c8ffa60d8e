/*
 * Signals a missing or wrong configuration item, always with ErrorEnum.PZX_WRONG and the caller's
 * message.
 */
package cn.syvatec.ai.core.exception;

import cn.syvatec.ai.core.enums.ErrorEnum;

/**
 * @description: 配置项缺失或错误
 **/
public class PzxException extends BizException {

    public PzxException(String message) {
        super(ErrorEnum.PZX_WRONG, message);
    }
}
