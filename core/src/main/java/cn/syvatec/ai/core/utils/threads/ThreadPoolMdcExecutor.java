/*
 * Defines Spring beans for the application's thread pools: a general pool whose tasks carry the
 * submitting thread's MDC logging context, a single-thread scheduler for WebSocket heartbeats, and
 * two small pools for inbound and outbound WebSocket work. The three executors share one setup
 * routine that sets sizes, keep-alive, shutdown waiting and a caller-runs rejection policy, then
 * builds the pool. A static helper waits for a pool to go idle before destroying it.
 */
package cn.syvatec.ai.core.utils.threads;

import cn.syvatec.ai.core.utils.mdc.ThreadMdcUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Primary;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.stereotype.Component;

@Component
@SuppressWarnings("all")
public class ThreadPoolMdcExecutor {

    private final static Logger log = LoggerFactory.getLogger(ThreadPoolMdcExecutor.class);

    /**
     * 外部注入线程池 核心线程数
     */
    private static final Integer CORE_POOL_SIZE = 10;

    /**
     * 外部注入线程池 最大线程数
     */
    private static final Integer MAX_POOL_SIZE = 50;

    /**
     * 外部注入线程池 队列容量
     */
    private static final Integer QUEUE_CAPACITY = 200;

    /**
     * 外部注入线程池 线程名称前缀
     */
    private static final String THREAD_NAME_PREFIX = "my-ai-executor-";

    /**
     * 外部注入线程池 线程存活时间
     */
    private static final Integer KEEP_ALIVE_SECONDS = 60;

    /**
     * 外部注入线程池 线程池终止超时时间
     */
    private static final Integer AWAIT_TERMINATION_SECONDS = 60;

    /**
     * WebSocket 线程池核心线程数
     */
    private static final Integer WS_CORE_POOL_SIZE = 2;

    /**
     * WebSocket 线程池最大线程数
     */
    private static final Integer WS_MAX_POOL_SIZE = 5;

    /**
     * WebSocket 线程池队列容量
     */
    private static final Integer WS_QUEUE_CAPACITY = 100;

    /**
     * WebSocket 入站线程名称前缀
     */
    private static final String WS_IN_THREAD_NAME_PREFIX = "ws-inbound-executor-";

    /**
     * WebSocket 出站线程名称前缀
     */
    private static final String WS_OUT_THREAD_NAME_PREFIX = "ws-outbound-executor-";

    /**
     * 获取当前主线程中暂存的日志信息，重新写入到子线程中
     * 用于防止父子线程嵌套中，子类线程日志丢失
     */
    @Bean("mdcTaskExecutor")
    public ThreadPoolTaskExecutor mdcTaskExecutor() {
        // The decorator captures the caller's MDC map when the task is handed over (execute and
        // submit alike), not when it runs, so pool threads log with the submitting thread's context.
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        // Only this pool gets the MDC decorator; tasks on the WebSocket pools run without the
        // submitter's MDC map.
        executor.setTaskDecorator(task -> ThreadMdcUtil.wrap(task, MDC.getCopyOfContextMap()));
        // With core 10, queue 200 and max 50, the first 10 concurrent tasks get threads, the next
        // 200 wait in the queue, and only then are up to 40 extra threads added.
        configureExecutor(executor, CORE_POOL_SIZE, MAX_POOL_SIZE, QUEUE_CAPACITY, THREAD_NAME_PREFIX);
        return executor;
    }

    /**
     * Marked primary, so injecting a scheduler by type without a qualifier resolves to this one.
     */
    @Bean("webSocketHeartbeatScheduler")
    @Primary
    public ThreadPoolTaskScheduler webSocketHeartbeatScheduler() {
        ThreadPoolTaskScheduler scheduler = new ThreadPoolTaskScheduler();
        // One thread means heartbeat tasks run one after another, and a slow task delays every
        // other scheduled task.
        scheduler.setPoolSize(1);
        scheduler.setThreadNamePrefix("websocket-heartbeat-");
        scheduler.setAwaitTerminationSeconds(AWAIT_TERMINATION_SECONDS);
        scheduler.setWaitForTasksToCompleteOnShutdown(true);
        return scheduler;
    }

    /**
     * Inbound and outbound WebSocket work get separate pools, so a backlog in one direction does
     * not take threads from the other.
     */
    @Bean("wsInboundExecutor")
    public ThreadPoolTaskExecutor wsInboundExecutor() {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        configureExecutor(executor, WS_CORE_POOL_SIZE, WS_MAX_POOL_SIZE, WS_QUEUE_CAPACITY, WS_IN_THREAD_NAME_PREFIX);
        return executor;
    }

    @Bean("wsOutboundExecutor")
    public ThreadPoolTaskExecutor wsOutboundExecutor() {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        configureExecutor(executor, WS_CORE_POOL_SIZE, WS_MAX_POOL_SIZE, WS_QUEUE_CAPACITY, WS_OUT_THREAD_NAME_PREFIX);
        return executor;
    }

    public void configureExecutor(ThreadPoolTaskExecutor taskExecutor, int coreSize, int maxSize, int queueCapacity, String namePrefix) {
        taskExecutor.setCorePoolSize(coreSize);
        taskExecutor.setMaxPoolSize(maxSize);
        taskExecutor.setQueueCapacity(queueCapacity);
        taskExecutor.setKeepAliveSeconds(KEEP_ALIVE_SECONDS);
        taskExecutor.setThreadNamePrefix(namePrefix);
        taskExecutor.setWaitForTasksToCompleteOnShutdown(true);
        taskExecutor.setAwaitTerminationSeconds(AWAIT_TERMINATION_SECONDS);
        // When all threads are busy and the queue is full, the submitting thread runs the task
        // itself, which slows the caller instead of throwing a rejection.
        taskExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());
        // The pool and its queue are built here from the values set above, so those setters must
        // come before this call.
        taskExecutor.initialize();
    }

    /**
     * Polls every 500 ms until no thread is running a task and the queue is empty, then destroys
     * the pool; if tasks keep arriving, the loop does not end.
     */
    public static void shutDownThread(ThreadPoolTaskExecutor taskExecutor) {
        ThreadPoolExecutor threadPoolExecutor = taskExecutor.getThreadPoolExecutor();
        BlockingQueue<Runnable> queue = threadPoolExecutor.getQueue();
        while (true) {
            int count = threadPoolExecutor.getActiveCount();
            int queueSize = queue.size();
            if (count == 0 && queueSize == 0) {
                taskExecutor.destroy();
                break;
            }
            log.info("线程池尚在工作中，当前触发{}个线程，队列中存在{}个任务排队", count, queueSize);
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                log.error("shutDownThread:", e);
            }
        }
    }

}
