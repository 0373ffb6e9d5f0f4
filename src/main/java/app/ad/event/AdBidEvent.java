/*
 * Bid log event with type code 25, written as the shared base JSON plus the instance, adn, ad type
 * and bid type ids and the two sub ids.
 */
package app.ad.event;

import com.google.gson.JsonObject;

public final class AdBidEvent extends AdLogEvent {

    public int adnId;
    public long instanceId;
    public int adType;
    public int bidType;
    /**
     * The -1 defaults keep both sub ids out of the JSON until they are set, while the int fields
     * above default to 0, which is still written.
     */
    public int subInstanceId = -1;
    public long subAdnId = -1;

    public AdBidEvent() {
        this.eventType = 25;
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
        putIfPresent(json, "sub_instance_id", subInstanceId);
        putIfPresent(json, "sub_adn_id", subAdnId);
        return json;
    }
}
