/*
 * Gathers device, app and advertising identifiers at construction and exposes them as a JSON
 * object of request properties. The constructor reads ad IDs, build properties, locale, network
 * type and app version into public fields. getParams builds the JSON from those fields on first
 * use and caches it, so later field changes or a changed ip are not reflected. toString flattens
 * the same parameters into key=value text, which RequestSigner uses when it builds its signature.
 */
package adreport;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.optimobi.ads.optUtils.AdIdUtil;

import appcore.AppConfigHolder;
import ads.config.SdkSettings;
import sysinfo.AppVersionCache;
import sysinfo.LocaleUtils;
import network.NetworkUtils;

import java.util.Map;

/**
 *  用户数据信息体
 */
public final class DeviceInfo {

    /**
     * The empty default is replaced in the constructor by the lowercased Build.BRAND.
     */
    public String brand = "";
    public String appVersionCode;
    public String appVersion;
    public String sdkVersion;
    public String sdkVersionCode;
    public int os;
    public String sysVersion;
    public String sysLanguage;
    public String gaid;
    public String uuid;
    public String deviceId;
    public String deviceModel;
    public int lmt;
    public int apiLevel;
    public int networkType;

    /**
     * Stays null until the first getParams call; setting it back to null makes the next call
     * rebuild from the current fields.
     */
    public JsonObject cachedParams;

    public DeviceInfo() {
        // Every instance reports os as 1.
        os = 1;
        Context context = AppConfigHolder.getInstance().getContext();
        gaid = AdIdUtil.getAdId();
        uuid = AdIdUtil.getUuIdForAdId();
        deviceId = AdIdUtil.getDeviceId();
        lmt = AdIdUtil.getLmt();
        //Device
        deviceModel = "";
        // When the model name lacks the brand, case-insensitively, the brand is prefixed: brand
        // "samsung" with model "SM-A515F" gives "samsung SM-A515F", while "Pixel" with brand
        // "google" becomes "google Pixel".
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            // This local is the raw Build.BRAND in its original case and shadows the field, which
            // is set to the lowercase form only at the end.
            String brand = Build.BRAND;
            if (!model.toLowerCase().contains(brand.toLowerCase())) {
                model = brand + " " + model;
            }
            deviceModel = model;
        }
        sysLanguage = LocaleUtils.getSystemLocale().getLanguage(); //系统语种
        networkType = NetworkUtils.getNetworkType(context); // network_type
        SdkSettings.getInstance().options.getLanguage(); // app语种
        //System
        sysVersion = Build.VERSION.RELEASE; //系统版本
        sdkVersionCode = String.valueOf(102055601);
        sdkVersion = "2.5.56.1";
        SdkSettings.getInstance().options.getChannel(); //渠道id
        // 版本号未加载时先加载
        if (AppVersionCache.versionCode == 0) {
            AppVersionCache.load(context);
        }
        appVersionCode = String.valueOf(AppVersionCache.versionCode);
        //App
        appVersion = AppVersionCache.getVersionName(context);
        // 手机系统版本
        apiLevel = Build.VERSION.SDK_INT;
        // The brand field is stored lowercased, unlike the brand prefix in deviceModel.
        brand = Build.BRAND.toLowerCase();
    }

    public final JsonObject getParams() {
        if (cachedParams == null) {
            JsonObject params = new JsonObject();
            params.addProperty("brand", brand);
            params.addProperty("app_version", appVersion);
            params.addProperty("appvcode", appVersionCode);
            params.addProperty("sdk_version", sdkVersion);
            params.addProperty("sdkvcode", sdkVersionCode);
            params.addProperty("os", os);
            params.addProperty("sys_version", sysVersion);
            params.addProperty("sys_lang", sysLanguage);
            params.addProperty("gaid", gaid);
            // user_id is always sent as an empty string.
            params.addProperty("user_id", "");
            params.addProperty("lmt", lmt);
            params.addProperty("network_type", networkType);
            params.addProperty("uuid", uuid);
            params.addProperty("device_id", deviceId);
            // The ip is read only once, when the cached object is first built.
            params.addProperty("ip", AppConfigHolder.getInstance().ip);
            params.addProperty("device_model", deviceModel);
            params.addProperty("api_level", apiLevel);
            cachedParams = params;
        }
        return cachedParams;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Pairs are appended in the JsonObject's iteration order with no separator between them,
        // giving text like "brand=xapp_version=1.0"; a JSON null value is appended as the text
        // "null".
        for (Map.Entry<String, JsonElement> entry : getParams().entrySet()) {
            String value = null;
            JsonElement element = entry.getValue();
            if (element != null && !(element instanceof JsonNull)) {
                value = element.getAsString();
            }
            builder.append(entry.getKey()).append("=").append(value);
        }
        return builder.toString();
    }
}
