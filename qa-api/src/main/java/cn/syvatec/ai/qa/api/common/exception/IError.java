package cn.syvatec.ai.qa.api.common.exception;

public interface IError {


    String getCode();

    String getMsg();


    /**
     * True only for the success outcome.
     */
    boolean isSuccesss();
}
