/*
 * Cache log event with type code 12 that adds the scene name and cache size to the base JSON; a
 * cache size of 0 is written, a null or empty scene name is not.
 */
package app.ad.event;

import com.google.gson.JsonObject;

public final class AdCacheEvent extends AdLogEvent {
    public String sceneName;
    public int cacheSize;

    public AdCacheEvent() {
        this.eventType = 12;
    }

    @Override
    public int getEventType() {
        return eventType;
    }

    @Override
    public JsonObject buildJson() {
        JsonObject json = buildBaseJson();
        putIfPresent(json, "scene_name", sceneName);
        putIfPresent(json, "cache_size", cacheSize);
        return json;
    }
}
