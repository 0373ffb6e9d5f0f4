/*
 * Request log event with type code 11 that adds the request time and status to the base JSON; a
 * status of 0 is written and a negative one is left out.
 */
package app.ad.event;

import com.google.gson.JsonObject;

public final class AdRequestEvent extends AdLogEvent {
    public int status;

    public long requestTime;

    public AdRequestEvent() {
        this.eventType = 11;
    }

    @Override
    public JsonObject buildJson() {
        JsonObject json = buildBaseJson();
        putIfPresent(json, "request_time", requestTime);
        putIfPresent(json, "status", status);
        return json;
    }

    @Override
    public int getEventType() {
        return eventType;
    }
}
