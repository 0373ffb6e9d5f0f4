/*
 * Revenue log event with type code 24 that adds the instance, adn and ad type ids, the scene, the
 * revenue, currency and precision, and the sub ids to the base JSON.
 */
package app.ad.event;

import com.google.gson.JsonObject;

public final class AdRevenueEvent extends AdLogEvent {
    // -1/空表示不上报
    public long instanceId;                 // 可选
    public int adnId;                   // 可选
    public int adType;
    public String sceneName;
    public double revenue;
    public String currency;
    public int precision;
    public int subInstanceId = -1;      // 可选
    public long subAdnId = -1;          // 可选

    public AdRevenueEvent() {
        this.eventType = 24;
    }

    public int getEventType() {
        return eventType;
    }

    @Override
    public JsonObject buildJson() {
        JsonObject json = buildBaseJson();
        putIfPresent(json, "instance_id", instanceId);
        putIfPresent(json, "adn_id", adnId);
        putIfPresent(json, "ad_type", adType);
        // bid_type is always written as 0 here: the class has no bidType field, and putIfPresent
        // keeps zero.
        putIfPresent(json, "bid_type", 0);
        putIfPresent(json, "scene_name", sceneName);
        // Because putIfPresent tests longValue, a revenue of -0.5 is still written and only -1.0
        // or below is dropped.
        putIfPresent(json, "revenue", revenue);
        putIfPresent(json, "currency", currency);
        putIfPresent(json, "precision", precision);
        putIfPresent(json, "sub_instance_id", subInstanceId);
        putIfPresent(json, "sub_adn_id", subAdnId);
        return json;
    }
}
