/*
 * Compares the payload with the one cached on the host CacheStore in doInBackground, on the
 * queue's thread. Only a different payload is stored and then sent to matching native views in
 * onPostExecute.
 */
package app.task;

import android.text.TextUtils;

import java.util.HashSet;

import bridge.NativeBridge;
import bridge.ViewRegistry;
import cache.CacheStore;
import json.JsonUtils;
import views.ViewItem;

import org.json.JSONObject;

/**
 * 条件化更新：如与缓存不同，则进行更新，否则保持现状。
 * 更新本地UI时，仅对 timestamp 不晚于本任务的 view 实体进行更新。
 */
public final class ConditionalUpdateTask extends CachedResponseTask {

    public ConditionalUpdateTask(TaskHost host, HashSet<String> keys, JSONObject payload, long timestamp) {
        super(host, keys, payload, timestamp);
    }

    @Override
    public final String doInBackground(Object[] params) {
        JSONObject current = ((CacheStore) host).lastPayload;
        // An equal payload returns null, which makes onPostExecute skip every view; a different
        // one replaces the cache, so sending the same payload again is skipped.
        if (!JsonUtils.isSame(payload, current)) {
            ((CacheStore) host).lastPayload = payload;
            return payload.toString();
        }
        return null;
    }

    @Override
    public final void onPostExecute(String result) {
        // 只对那些 ts 不晚于本任务 ts 的 view 实体进行更新
        if (!TextUtils.isEmpty(result)) {
            ViewRegistry registry = ViewRegistry.instance;
            if (registry != null) {
                for (ViewItem item : registry.getViews()) {
                    // With this task's timestamp at 100, a listed view stamped 100 or 90 is
                    // updated and one stamped 101 is skipped; status is not checked, so a view at
                    // 3 is moved to 2.
                    if (keys.contains(item.viewId) &&
                        timestamp >= item.state.timestamp) {
                        // Status is set before toJsonString, so the state sent to the bridge
                        // already carries status 2.
                        item.state.status = 2;

                        NativeBridge
                            .instance
                            .invoke(
                                item.state.toJsonString(),
                                "setNativeViewHierarchy",
                                result
                            );
                    }
                }
            }
        }
        // This call must run on every path, since the base class starts the next queued task here.
        super.onPostExecute(result);
    }
}
