/*
 * Contract for an error result: a code, a message and a success flag.
 */
package cn.syvatec.ai.core.exception;

/**
 * @description: 错误信息接口
 **/
public interface IError {

    String getCode();

    String getMsg();

    boolean isSuccesss();
}
