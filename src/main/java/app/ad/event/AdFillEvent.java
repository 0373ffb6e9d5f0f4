/*
 * Fill log event with type code 21 that adds the instance, adn, ad type and bid type ids to the
 * base JSON.
 */
package app.ad.event;

import com.google.gson.JsonObject;

public final class AdFillEvent extends AdLogEvent {
    /**
     * All four ids default to 0 and are written unless they are set negative.
     */
    public long instanceId;
    public int adnId;

    public int adType;

    public int bidType;




    public AdFillEvent() {
        this.eventType = 21;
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
        return json;
    }
}
