/*
 * Request result log event with type code 20: the base JSON plus the instance, adn, ad type and
 * bid type ids, the request time, the status and the ecpm.
 */
package app.ad.event;

import com.google.gson.JsonObject;

public final class AdRequestResultEvent extends AdLogEvent {
    public long instanceId;
    public int adnId;
    public int adType;
    public int bidType;

    public long requestTime;
    public int status;
    /**
     * The ecpm is passed to putIfPresent as a Double and keeps its fraction; 0.0 is written, and
     * only values of -1.0 or below are dropped.
     */
    public double ecpm;

    public AdRequestResultEvent() {
        this.eventType = 20;
    }

    @Override
    public int getEventType() {
        return eventType;
    }

    @Override
    public JsonObject buildJson() {
        JsonObject json = buildBaseJson();
        putIfPresent(json, "instance_id", instanceId);
        putIfPresent(json, "adn_id", adnId);
        putIfPresent(json, "ad_type", adType);
        putIfPresent(json, "bid_type", bidType);
        putIfPresent(json, "request_time", requestTime);
        putIfPresent(json, "status", status);
        putIfPresent(json, "ecpm", ecpm);
        return json;
    }
}
