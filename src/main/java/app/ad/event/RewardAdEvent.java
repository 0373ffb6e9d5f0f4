/*
 * Reward log event with type code 18 that adds the instance, adn, ad type and bid type ids, the
 * scene name, the award count and the sub ids to the base JSON.
 */
package app.ad.event;

import com.google.gson.JsonObject;

public final class RewardAdEvent extends AdLogEvent {
    public int adnId;
    public long instanceId;
    public int adType;
    public int bidType;
    public String sceneName;
    /**
     * An award number of 0 is still written; set it negative to leave the key out.
     */
    public int awardNum;
    public int subInstanceId = -1;
    public long subAdnId = -1;

    public RewardAdEvent() {
        this.eventType = 18;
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
        putIfPresent(json, "award_num", awardNum);
        putIfPresent(json, "sub_instance_id", subInstanceId);
        putIfPresent(json, "sub_adn_id", subAdnId);
        return json;
    }
}
