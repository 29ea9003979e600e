/*
 * Lazy singleton that owns one shared LoggingThreadPool and runs submitted tasks on it. The pool
 * has two core threads and grows to twice the CPU count only once the 1024-slot queue is full.
 * Core threads also exit after 60 idle seconds. Tasks beyond that are dropped with a warning.
 */
package app.device.util;

import app.log.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * For example, 4 processors allow at most 8 threads.
     */
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2;

    /**
     * Threads beyond the two core ones start only when this queue is full, so up to 1024 tasks can
     * wait behind two threads.
     */
    public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(1024);

    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "MangoTask #" + threadNumber.getAndIncrement());
        }
    };

    public static ThreadPoolManager getInstance() {
        // The JVM initializes Holder once, on first use, so the pool is built by the first call.
        return Holder.INSTANCE;
    }

    private ThreadPoolManager() {
        ThreadPoolExecutor tempExecutor = new LoggingThreadPool(this,2, MAX_POOL_SIZE, 60, TimeUnit.SECONDS,
                workQueue, threadFactory, new TaskRejectHandler());
        tempExecutor.allowCoreThreadTimeOut(true);
        // executor is static but set only here, so it stays null until getInstance has run.
        executor = tempExecutor;
    }

    public void submitTask(Runnable runnable) {
        executor.execute(runnable);
    }

    public static ExecutorService executor;

    public static class Holder {
        public static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    }

    public class TaskRejectHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            // The rejected task is discarded, and the caller of submitTask gets no exception.
            Logger.warn("j", "There are too many tasks currently ");
        }
    }

}
