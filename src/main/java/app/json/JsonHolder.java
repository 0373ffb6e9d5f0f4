/*
 * Event callback holding a JSON object and a fixed DetailHost parent.
 */
package app.json;

import events.DetailHost;
import events.EventSource;

import org.json.JSONObject;

public final class JsonHolder implements EventSource.EventCallback {
    /**
     * Starts null; it is public and non-final, so any caller may replace it.
     */
    public JSONObject json;
    public final DetailHost parent;

    public JsonHolder(DetailHost parent) {
        this.parent = parent;
    }
}
