/*
 * ThreadPoolExecutor that logs active thread count, pool size and queue length as warnings after
 * every execute call, showing the load on ThreadPoolManager's pool.
 */
package app.device.util;

import app.log.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LoggingThreadPool extends ThreadPoolExecutor {
    public LoggingThreadPool(ThreadPoolManager threadPoolManager, int corePoolSize, int maximumPoolSize,
                             long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory factory,
                             RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, factory, handler);
    }

    @Override
    public void execute(Runnable command) {
        // The counts are read after submission, so they usually include the new task, and the
        // three reads are separate, not one snapshot.
        super.execute(command);
        Logger.warn("j", "ActiveCount=" + this.getActiveCount());
        Logger.warn("j", "PoolSize=" + this.getPoolSize());
        Logger.warn("j", "Queue=" + this.getQueue().size());
    }
}
