/*
 * Shared pool of 20 core threads that runs event work, such as UploadTask, off the calling thread.
 */
package app.events;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EventExecutor {
    public static final ScheduledThreadPoolExecutor executor;

    static {
        // ScheduledThreadPoolExecutor queues tasks without bound, so it rejects a task only after
        // shutdown, and the handler below then drops it.
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(20);
        executor = scheduledThreadPoolExecutor;
        scheduledThreadPoolExecutor.setKeepAliveTime(60L, TimeUnit.SECONDS);
        // rejected tasks are dropped silently
        executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            }
        });
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
