/*
 * Show log event with type code 14 and the widest key set: the base JSON plus the ids, the scene,
 * the show time, the status, the revenue with its currency and precision, the request id and the
 * sub ids, each passed through putIfPresent.
 */
package app.ad.event;

import com.google.gson.JsonObject;

public final class AdShowEvent extends AdLogEvent {
    // -1/空表示不上报
    public long instanceId;             // 可选
    public int adnId;                   // 可选
    public int adType;                  // 可选
    public int bidType;                 // 可选
    public String sceneName;
    /**
     * The default of 0 is written as a show time of 0; only a negative value keeps show_time out.
     */
    public long showTime;               // 可选（-1 忽略）
    public int status;
    /**
     * A revenue of 0.0 is written; putIfPresent tests longValue, so -0.5 is also kept and only
     * -1.0 or below is dropped.
     */
    public double revenue;              // 可选
    public String currency;             // 可选
    public int precision;               // 可选
    /**
     * A null or empty request id is left out of the JSON, as is the currency above.
     */
    public String requestId;            // 可选
    public int subInstanceId = -1;      // 可选
    public long subAdnId = -1;          // 可选

    public AdShowEvent() {
        this.eventType = 14;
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
        putIfPresent(json, "scene_name", sceneName);
        putIfPresent(json, "show_time", showTime);
        putIfPresent(json, "status", status);
        putIfPresent(json, "revenue", revenue);
        putIfPresent(json, "currency", currency);
        putIfPresent(json, "precision", precision);
        putIfPresent(json, "request_id", requestId);
        putIfPresent(json, "sub_instance_id", subInstanceId);
        putIfPresent(json, "sub_adn_id", subAdnId);
        return json;
    }
}
