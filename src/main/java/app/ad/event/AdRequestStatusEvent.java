/*
 * Request status log event with type code 9, written as the base JSON plus the instance, adn, ad
 * type and bid type ids, the request time, the status and the two sub ids.
 */
package app.ad.event;

import com.google.gson.JsonObject;

public final class AdRequestStatusEvent extends AdLogEvent {
    public long instanceId;             // 可选
    public int adnId;               // 可选
    public int adType;              // 可选
    public int bidType;             // 可选
    public int subInstanceId = -1;  // 可选
    public long subAdnId = -1;      // 可选

    /**
     * Neither field defaults to -1, so both are written as 0 unless the caller sets another value;
     * a negative value leaves the key out.
     */
    public long requestTime;
    public int status;

    public AdRequestStatusEvent() {
        this.eventType = 9;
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
        putIfPresent(json, "sub_instance_id", subInstanceId);
        putIfPresent(json, "sub_adn_id", subAdnId);
        return json;
    }
}
