/*
 * Session log event with type code 22 that carries a type, a session id and a duration; a null or
 * empty session id and any negative number are left out of the JSON.
 */
package app.ad.event;

import com.google.gson.JsonObject;

public final class SessionEvent extends AdLogEvent {

    public int type;
    public String sessionId;
    public long sessionDuration;

    public SessionEvent() {
        this.eventType = 22;
    }

    @Override
    public int getEventType() {
        return eventType;
    }

    @Override
    public JsonObject buildJson() {
        JsonObject json = buildBaseJson();
        putIfPresent(json, "type", type);
        putIfPresent(json, "session_id", sessionId);
        putIfPresent(json, "session_duration", sessionDuration);
        return json;
    }
}
