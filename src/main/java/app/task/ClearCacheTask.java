/*
 * Clears the host CacheStore's last payload on the queue's worker thread and returns null, so the
 * base class only advances the queue.
 */
package app.task;

import cache.CacheStore;

/**
 * 清缓存
 */
public final class ClearCacheTask extends SerialTask {

    public ClearCacheTask(TaskHost host) {
        super(host);
    }

    @Override
    public final String doInBackground(Object[] params) {
        ((CacheStore) host).lastPayload = null;
        return null;
    }
}
