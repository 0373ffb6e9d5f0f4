package adid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.optimobi.ads.optUtils.AdIdUtil;

/**
 * Reads the advertising id and its limit-ad-tracking flag off the main thread and hands them to a
 * callback on the main thread.
 */
public final class AdIdHelper {

    public interface Callback {
        void onResult(IdInfo info);
    }

    public static final class IdInfo {
        public final String id;
        public final boolean limitAdTracking;

        public IdInfo(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }
    }

    public static void fetch(Context context, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            IdInfo info = new IdInfo(AdIdUtil.getAdId(), AdIdUtil.getLmt() == 1);
            main.post(() -> callback.onResult(info));
        }, "ad-id").start();
    }
}
