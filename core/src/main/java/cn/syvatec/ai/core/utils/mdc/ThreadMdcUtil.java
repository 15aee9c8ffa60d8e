package cn.syvatec.ai.core.utils.mdc;

import org.slf4j.MDC;

import java.util.Map;

/**
 * @description: 把提交任务线程的 MDC 日志上下文带到执行线程
 **/
public class ThreadMdcUtil {

    private ThreadMdcUtil() {
    }

    /**
     * 任务执行时使用 context（null 为空上下文），执行后恢复执行线程原有的上下文
     */
    public static Runnable wrap(final Runnable runnable, final Map<String, String> context) {
        return () -> {
            // The executing thread's own context is saved, so a pooled thread does not keep the
            // submitter's context after the task.
            Map<String, String> previous = MDC.getCopyOfContextMap();
            setContext(context);
            try {
                runnable.run();
            } finally {
                // The context is restored in finally, so it is restored even when the task throws.
                // A null previous context clears the MDC.
                setContext(previous);
            }
        };
    }

    private static void setContext(Map<String, String> context) {
        if (context == null) {
            MDC.clear();
        } else {
            MDC.setContextMap(context);
        }
    }
}
