/*
 * Load start log event with type code 7; it has no fields of its own, so its JSON is just the base
 * JSON.
 */
package app.ad.event;

import com.google.gson.JsonObject;

public final class AdLoadStartEvent extends AdLogEvent {

    public AdLoadStartEvent() {
        this.eventType = 7;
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
