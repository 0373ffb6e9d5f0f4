// Stand-in for the ad SDK's loaded-ad object (com.optimobi.ads.optActualAd.ad.ActualAd): its ad id
// and how long it may be shown after loading. The stand-in SDK has no ad creative to draw, so showing
// one reports the show as failed.
package com.optimobi.ads.optActualAd.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum;
import com.optimobi.ads.optAdApi.listener.OptAdRenderShowListener;
import com.optimobi.ads.optAdApi.renderview.IRenderView;

public class ActualAd {
    public String adId;
    private final long loadedAt;
    private final long lifetimeMs;

    public ActualAd(String adId, long lifetimeMs) {
        this.adId = adId;
        this.lifetimeMs = lifetimeMs;
        this.loadedAt = System.currentTimeMillis();
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - loadedAt > lifetimeMs;
    }

    /** Shows a full-screen ad over the activity in the given scene. */
    public void show(Activity activity, String scene, OptAdRenderShowListener listener) {
        showFailed(listener);
    }

    /** Draws a native ad into the container with the given layout; null when nothing is drawn. */
    public IRenderView render(ViewGroup container, int layoutId, String scene, OptAdRenderShowListener listener) {
        showFailed(listener);
        return null;
    }

    private static void showFailed(OptAdRenderShowListener listener) {
        if (listener != null) {
            OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
            listener.onAdShowFailed(null, new OptAdError(error.getCode(), 0, error.getMsg()));
        }
    }
}
