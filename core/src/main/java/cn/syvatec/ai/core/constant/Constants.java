/*
 * Shared string constants for trace id and token names, the "desc" sort direction and an "MR:"
 * prefix; the private constructor throws, so the class is never instantiated.
 */
package cn.syvatec.ai.core.constant;

/**
 * 常量
 *
 *
 */
public class Constants {
    public static final String TRACE_ID = "traceId";
    public static final String TOKEN = "token";
    public static final String ACCESS_TOKEN = "access_token";

    public static final String ORDER_DESC = "desc";

    public static final String TABLE_DZ_MR = "MR:";

    private Constants(){
        throw new UnsupportedOperationException();
    }

}
