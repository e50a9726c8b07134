package tv.rr.app.ugc.common.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池管理：耗时任务（拷贝、解压、下载等）用 long 池，短小任务用 short 池
 */
public class ThreadManager {

    private static ExecutorService mLongPool;
    private static ExecutorService mShortPool;

    public static synchronized ExecutorService getLongPool() {
        if (mLongPool == null) {
            mLongPool = createPool("long", 5);
        }
        return mLongPool;
    }

    public static synchronized ExecutorService getShortPool() {
        if (mShortPool == null) {
            mShortPool = createPool("short", 3);
        }
        return mShortPool;
    }

    private static ExecutorService createPool(final String name, int size) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(size, size, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "ThreadManager-" + name + "-" + mCount.getAndIncrement());
            }
        });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
