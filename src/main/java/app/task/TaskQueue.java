/*
 * Runs enqueued SerialTasks one after another: current marks the running task, and only its
 * onPostExecute clears it and starts the next.
 */
package app.task;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 在单个线程上依次执行任务的队列。
 */
public final class TaskQueue implements SerialTask.TaskQueueOwner {

    public final ArrayDeque<SerialTask> pending = new ArrayDeque<>();
    public SerialTask current = null;
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(
        1, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>()
    );

    public final void enqueue(SerialTask task) {
        task.queue = this;
        pending.add(task);
        // For example, if A and then B are enqueued, A starts at once and B waits until A's
        // onPostExecute calls runNext.
        if (current == null) runNext();
    }

    public final void runNext() {
        current = pending.poll();
        if (current != null) {
            current.executeOnExecutor(executor);
        }
    }
}
