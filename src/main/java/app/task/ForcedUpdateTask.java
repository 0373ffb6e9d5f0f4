/*
 * Sends its payload to matching native views without reading or changing the host cache.
 */
package app.task;

import java.util.HashSet;

import bridge.NativeBridge;
import bridge.ViewRegistry;
import views.ViewItem;

import org.json.JSONObject;

/**
 * 直接更新本地UI。
 */
public final class ForcedUpdateTask extends CachedResponseTask {

    public ForcedUpdateTask(TaskHost host, HashSet<String> keys, JSONObject payload, long timestamp) {
        super(host, keys, payload, timestamp);
    }

    @Override
    public final String doInBackground(Object[] params) {
        return payload.toString();
    }

    @Override
    public final void onPostExecute(String result) {
        // 只对那些 ts 不晚于本任务 ts、且尚未处于状态 3 的 view 实体进行更新
        ViewRegistry registry = ViewRegistry.instance;
        if (registry != null) {
            for (ViewItem item : registry.getViews()) {
                // For example, a task with timestamp 50 updates a listed view stamped 40 at status
                // 2, but skips one stamped 60 or one already at status 3.
                if (keys.contains(item.viewId) &&
                    timestamp >= item.state.timestamp &&
                    item.state.status != 3) {
                    // Marking 3 before the call means a later forced update skips this view, and
                    // the JSON sent already shows status 3.
                    item.state.status = 3;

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
        super.onPostExecute(result);
    }
}
