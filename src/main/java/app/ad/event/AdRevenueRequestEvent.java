/*
 * Revenue request log event with type code 23: the base JSON plus the instance, adn and ad type
 * ids, the scene, the revenue, the request id and the sub ids, with no bid type key.
 */
package app.ad.event;

import com.google.gson.JsonObject;

public final class AdRevenueRequestEvent extends AdLogEvent {
    public long instanceId;                 // 可选
    public int adnId;                   // 可选
    public int adType;                  // 可选
    public String sceneName;
    /**
     * A revenue of 0.0 is written; since putIfPresent tests longValue, a value such as -0.9 is
     * also kept, and only -1.0 or below is left out.
     */
    public double revenue;
    public String requestId;                // 可选
    public int subInstanceId = -1;      // 可选
    public long subAdnId = -1;          // 可选

    public AdRevenueRequestEvent() {
        this.eventType = 23;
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
        putIfPresent(json, "scene_name", sceneName);
        putIfPresent(json, "revenue", revenue);
        putIfPresent(json, "request_id", requestId);
        putIfPresent(json, "sub_instance_id", subInstanceId);
        putIfPresent(json, "sub_adn_id", subAdnId);
        return json;
    }
}
