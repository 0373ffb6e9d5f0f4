/*
 * Attribution log event with type code 6: it adds the media source and return value to the shared
 * base JSON, and leaves either out when it is null or empty.
 */
package app.ad.event;

import com.google.gson.JsonObject;

public final class AdAttributionEvent extends AdLogEvent {
    public String mediaSource;
    public String returnValue;

    public AdAttributionEvent() {
        this.eventType = 6;
    }

    @Override
    public int getEventType() {
        return eventType;
    }

    @Override
    public JsonObject buildJson() {
        JsonObject json = buildBaseJson();
        putIfPresent(json, "media_source", mediaSource);
        putIfPresent(json, "return", returnValue);
        return json;
    }
}
