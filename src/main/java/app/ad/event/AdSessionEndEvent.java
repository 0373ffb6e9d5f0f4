/*
 * Session end log event with type code 5; it has no fields of its own, so its JSON is just the
 * base JSON.
 */
package app.ad.event;

import com.google.gson.JsonObject;

public final class AdSessionEndEvent extends AdLogEvent {

    public AdSessionEndEvent() {
        this.eventType = 5;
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
