/*
 * Session start log event with type code 3; it has no fields of its own, so its JSON is just the
 * base JSON.
 */
package app.ad.event;

import com.google.gson.JsonObject;

public final class AdSessionStartEvent extends AdLogEvent {
    public AdSessionStartEvent() {
        this.eventType = 3;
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
