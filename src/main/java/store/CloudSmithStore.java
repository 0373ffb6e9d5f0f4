package store;

import com.tencent.mmkv.MMKV;

/**
 * The predicted eCPM of each ad unit (by instance id), kept across config loads.
 */
public final class CloudSmithStore {
    private static final String KEY_PREDICT_ECPM = "key_cs_predict_ecpm_";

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
