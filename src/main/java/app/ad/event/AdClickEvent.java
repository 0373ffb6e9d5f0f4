/*
 * Click log event with type code 15: buildJson extends the base JSON with the instance, adn, ad
 * type and bid type ids, the click time, the scene and the sub ids, and putIfPresent drops each
 * one that is negative, null or empty.
 */
package app.ad.event;

import com.google.gson.JsonObject;

public final class AdClickEvent extends AdLogEvent {
    public long instanceId;                 // 可选
    public int adnId;                   // 可选
    public int adType;                  // 可选
    public int bidType;                 // 可选
    public String sceneName;
    /**
     * The default of 0 is written as a click time of 0, so set it to -1 to leave the key out.
     */
    public long adClickTime;                // 可选（-1 忽略）
    public int subInstanceId = -1;      // 可选
    public long subAdnId = -1;          // 可选

    public AdClickEvent() {
        this.eventType = 15;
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
        putIfPresent(json, "ad_click_time", adClickTime);
        putIfPresent(json, "scene_name", sceneName);
        putIfPresent(json, "sub_instance_id", subInstanceId);
        putIfPresent(json, "sub_adn_id", subAdnId);
        return json;
    }
}
