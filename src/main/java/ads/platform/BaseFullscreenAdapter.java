/*
 * Contract for fullscreen ad adapters: subclasses load, show on an Activity, and handle reward,
 * failure and destruction through these hooks. Events go to the listener held by AdapterBase.
 */
package ads.platform;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import ads.load.LoadParams;
import ads.show.ShowParams;

public abstract class BaseFullscreenAdapter extends AdapterBase {
    public abstract void onDestroy();

    public abstract void onLoadAd(String str, LoadParams loadParams);

    public abstract void onLoadFailed(String str, LoadParams loadParams);

    public abstract void onRewardEarned(int i, String str, Map map);

    public abstract void onShowFailed(String str, @NonNull Map map);

    public abstract boolean showAd(@Nullable Activity activity);

    public BaseFullscreenAdapter(AdEventListener adEventListener) {
        super(adEventListener);
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean canShow(ShowParams showParams) {
        return false;
    }

    public BaseFullscreenAdapter(AdRewardListener adRewardListener) {
        super(adRewardListener);
    }
}
