/*
 * Scene log event with type code 13 that adds the instance, adn, ad type and bid type ids and the
 * scene name to the base JSON; a null or empty scene name is left out.
 */
package app.ad.event;

import com.google.gson.JsonObject;

public final class AdSceneEvent extends AdLogEvent {
    public long instanceId;
    public int adnId;
    public int adType;
    public int bidType;
    public String sceneName;

    public AdSceneEvent() {
        this.eventType = 13;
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
        return json;
    }
}
