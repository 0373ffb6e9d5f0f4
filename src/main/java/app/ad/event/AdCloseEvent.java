/*
 * Close log event with type code 4; it has no fields of its own, so its JSON is just the base
 * JSON.
 */
package app.ad.event;

import com.google.gson.JsonObject;

public final class AdCloseEvent extends AdLogEvent {
    public AdCloseEvent() {
        this.eventType = 4;
    }

    @Override
    public int getEventType() {
        return eventType;
    }
    @Override
    public JsonObject buildJson() {
        return buildBaseJson();
    }

}
