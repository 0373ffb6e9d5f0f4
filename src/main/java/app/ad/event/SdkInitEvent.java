/*
 * SDK init log event with type code 1 that adds initialize_status to the base JSON; a status of 0
 * is written and a negative one is left out.
 */
package app.ad.event;

import com.google.gson.JsonObject;

public final class SdkInitEvent extends AdLogEvent {
    public int initializeStatus;

    public SdkInitEvent() {
        this.eventType = 1;
    }

    @Override
    public int getEventType() {
        return eventType;
    }

    @Override
    public JsonObject buildJson() {
        JsonObject json = buildBaseJson();
        putIfPresent(json, "initialize_status", initializeStatus);
        return json;
    }
}
