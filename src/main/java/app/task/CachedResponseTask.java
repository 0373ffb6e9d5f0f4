/*
 * Base for serial tasks that carry a JSON payload, the view ids it targets and a timestamp
 * compared against each view's own.
 */
package app.task;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * 携带一份完整的响应内容、一组 key 与时间戳。
 */
public abstract class CachedResponseTask extends SerialTask {

    public final HashSet<String> keys;
    public final JSONObject payload;
    public final long timestamp;

    public CachedResponseTask(
        SerialTask.TaskHost host,
        HashSet<String> keys,
        JSONObject payload,
        long timestamp
    ) {
        super(host);
        // Copies the caller's set, so later changes to it do not alter this task; a null set
        // throws here.
        this.keys = new HashSet<>(keys);
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
