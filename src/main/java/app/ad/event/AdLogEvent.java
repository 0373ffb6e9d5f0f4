/*
 * Base of all ad log events: each subclass sets eventType in its constructor and implements
 * buildJson by starting from buildBaseJson and adding its own keys through putIfPresent. The
 * timestamp is taken at construction, and copyFields can then copy rule, abt, placement and local
 * config values from an AdExtraInfo before the JSON is built. Fields that start at -1 or empty
 * stay out of the JSON, because putIfPresent drops negative numbers and null or empty strings.
 */
package app.ad.event;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ads.config.SdkSettings;
import app.event.EventCodes;
import adinfo.AdExtraInfo;

public abstract class AdLogEvent {

    public int eventType;
    public int localConfig = -1;
    public long timestamp;
    public long ruleId = -1;
    public long abtId = -1;
    public int placementAdType = -1;
    /**
     * Starts empty, so buildBaseJson reports no placement id until copyFields or a caller sets
     * one.
     */
    public String placementId = "";

    public AdLogEvent() {
        this.timestamp = System.currentTimeMillis(); // 默认当前时间
    }

    public abstract int getEventType();

    public abstract JsonObject buildJson();

    /**
     * Overwrites all five fields, even with negative or null values, which buildBaseJson then
     * drops; a null info leaves the defaults in place.
     */
    public final void copyFields(AdExtraInfo info) {
        if (info == null) return;
        this.ruleId = info.ruleId;
        this.abtId = info.abtId;
        this.placementAdType = info.placementAdType;
        this.localConfig = info.localConfig;
        this.placementId = info.placementId;
    }

    public final JsonObject buildBaseJson() {
        JsonObject json = new JsonObject();
        // Type 0 skips the name lookup, yet the event key is still written, because Gson's
        // addProperty stores a null value as a JSON null.
        String eventName = (eventType != 0) ? EventCodes.getEventName(eventType) : null;
        json.addProperty("event", eventName);      // 日志类型名称
        json.addProperty("timestamp", timestamp);  // 时间戳
        // Without an app config in SdkSettings, ad_app_id is written as a JSON null instead of
        // being left out.
        json.addProperty("ad_app_id", SdkSettings.getInstance().appConfig != null ? SdkSettings.getInstance().appConfig.getAppId() : null);
        putIfPresent(json, "rule_id", ruleId);
        putIfPresent(json, "abt_id", abtId);
        putIfPresent(json, "placement_ad_type", placementAdType);
        putIfPresent(json, "local_config", localConfig);
        // The numeric placement id is the part after the last underscore.
        int placementIdInt = -1;
        if (!TextUtils.isEmpty(placementId)) {
            // For example "banner_1024" gives "1024" and then 1024; with no underscore lastIndexOf
            // returns -1, so the whole string is parsed, and a trailing underscore gives an empty
            // string.
            String idStr = placementId.substring(placementId.lastIndexOf("_") + 1);
            try {
                // Empty or non-numeric text fails to parse and leaves -1, so placement_id is left
                // out of the JSON.
                placementIdInt = Integer.parseInt(idStr);
            } catch (Exception ignored) {}
        }
        putIfPresent(json, "placement_id", placementIdInt);
        return json;
    }

    // Skips null values, empty strings and negative numbers.
    public final void putIfPresent(JsonObject json, String key, Object value) {
        if (value == null) return;
        if (value instanceof String) {
            if (!TextUtils.isEmpty((String) value)) {
                json.addProperty(key, (String) value);
            }
            return;
        }
        if (value instanceof Number) {
            // longValue truncates fractions, so a double of -0.5 becomes 0 and is kept. Zero is
            // always kept.
            if (((Number) value).longValue() < 0) return;
            json.addProperty(key, (Number) value);
            return;
        }
        if (value instanceof Boolean) {
            json.add(key, new JsonPrimitive((Boolean) value));
            return;
        }
        if (value instanceof Character) {
            if (TextUtils.isEmpty(value.toString())) return;
            json.add(key, new JsonPrimitive((Character) value));
            return;
        }
        if (value instanceof JsonElement) {
            json.add(key, (JsonElement) value);
            return;
        }
        // Any other object type is written as the text of its toString.
        json.addProperty(key, value.toString());
    }
}
