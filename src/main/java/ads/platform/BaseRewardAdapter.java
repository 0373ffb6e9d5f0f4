/*
 * Contract for rewarded ad adapters: subclasses load with extra parameters, show on an Activity or
 * inside a ViewGroup, and handle reward and failure through these hooks.
 */
package ads.platform;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import ads.load.LoadParams;

public abstract class BaseRewardAdapter extends AdapterBase {
    public abstract void onDestroy();

    public abstract void onLoadAd(String str, int i, LoadParams loadParams, @NonNull Map map);

    public abstract void onLoadFailed(String str, LoadParams loadParams);

    public abstract void onRewardEarned(String str, int i, @NonNull Map map);

    public abstract void onShowFailed(String str, Map map);

    public abstract boolean showAd(@Nullable Activity activity);

    public abstract boolean showAd(ViewGroup viewGroup);

    /**
     * The int argument is not stored; both constructors only pass the listener to AdapterBase.
     */
    public BaseRewardAdapter(AdEventListener adEventListener, int i) {
        super(adEventListener);
    }

    public BaseRewardAdapter(AdEventListener adEventListener) {
        super(adEventListener);
    }
}
