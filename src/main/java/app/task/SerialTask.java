/*
 * AsyncTask base that returns a String and, when enqueued on a TaskQueue, hands control to the
 * queue's next task once it finishes.
 */
package app.task;

import android.os.AsyncTask;

/**
 * 串任务。自行关联串行队列。
 */
public abstract class SerialTask extends AsyncTask<Object, Void, String> {

    public interface TaskHost {
    }

    public interface TaskQueueOwner {
    }

    public final TaskHost host;

    public SerialTask(TaskHost host) {
        this.host = host;
    }

    public TaskQueueOwner queue;

    // 执行完毕后让队列继续执行下一个任务
    @Override
    public void onPostExecute(String result) {
        // Tasks run without enqueue have no queue, so no other task follows them.
        if (queue != null) {
            TaskQueue taskQueue = (TaskQueue) queue;
            taskQueue.current = null;
            taskQueue.runNext();
        }
    }

}
