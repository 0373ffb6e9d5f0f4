package store;

import com.optimobi.ads.admanager.wf.CloudSmithBean;
import com.tencent.mmkv.MMKV;

import util.GsonUtil;

/**
 * The waterfall tier state: which ad unit each of a network's two tiers holds in a placement, and
 * the predicted eCPM of each ad unit (by instance id). Both are kept across config loads.
 */
public final class CloudSmithStore {
    private static final String KEY_PREDICT_ECPM = "key_cs_predict_ecpm_";
    private static final String KEY_BEAN = "key_cs_bean_";

    private static String beanKey(String placementId, int platformId, int level) {
        return KEY_BEAN + placementId + "_" + platformId + "_" + level;
    }

    /** The tier's record, or null when the tier holds nothing. */
    public static CloudSmithBean getBean(String placementId, int platformId, int level) {
        String json = MMKV.defaultMMKV().decodeString(beanKey(placementId, platformId, level), "");
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GsonUtil.getGson().fromJson(json, CloudSmithBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A null bean clears the tier. */
    public static void setBean(String placementId, int platformId, int level, CloudSmithBean bean) {
        if (bean == null) {
            MMKV.defaultMMKV().removeValueForKey(beanKey(placementId, platformId, level));
        } else {
            MMKV.defaultMMKV().encode(beanKey(placementId, platformId, level), GsonUtil.getGson().toJson(bean));
        }
    }

    /** 0 when none is stored. */
    public static double getPredictEcpm(long instanceId) {
        String value = MMKV.defaultMMKV().decodeString(KEY_PREDICT_ECPM + instanceId, "");
        if (value == null || value.isEmpty()) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public static void setPredictEcpm(long instanceId, double ecpm) {
        MMKV.defaultMMKV().encode(KEY_PREDICT_ECPM + instanceId, String.valueOf(ecpm));
    }
}
