/*
 * Wraps one fixed pool of ten threads, created when the class loads and shared by the whole
 * process through static add methods. shutdown stops the pool for good, and nothing here recreates
 * it.
 */
package tv.rr.app.ugc.common.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * @ClassName: ThreadPool
 */
public class ThreadPool {
    private static final int POOL_SIZE = 10; // 线程池最大数量
    private static ExecutorService executorService = Executors.newFixedThreadPool(POOL_SIZE); // 加入线程池管理

    private ThreadPool() {
    }

    /**
     * 加入线程池管理 并执行任务取消操作
     */

    public static <T> Future<T> add(Runnable task, T result) {
        // If submit throws, for example because the pool was shut down, null is returned, so
        // callers must check for null before cancelling.
        Future<T> future = null;
        try {
            future = executorService.submit(task, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return future;
    }

    /**
     * 加入线程池管理 并无任务取消操作
     */

    public static void add(Runnable task) {
        try {
            // After shutdown the task is silently skipped, not run.
            if (!executorService.isShutdown()) {
                executorService.submit(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shutdown() {
        // shutdownNow interrupts running tasks and drops queued ones.
        executorService.shutdownNow();
    }
}
