// Stand-in for the ad SDK's show listener (com.optimobi.ads.optAdApi.listener.OptAdRenderShowListener).
package com.optimobi.ads.optAdApi.listener;

import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdInfo;

public interface OptAdRenderShowListener {
    /** The ad could not be shown. */
    void onAdShowFailed(OptAdInfo adInfo, OptAdError error);

    /** An ad arrived for a show that had found none and was left waiting. */
    void onAdDelayReady();

    /** The ad is on screen. */
    default void onAdShow(OptAdInfo adInfo) {
    }

    /** The user tapped the ad. */
    default void onAdClick(OptAdInfo adInfo) {
    }

    /** A shown ad was closed. */
    default void onAdClose(OptAdInfo adInfo) {
    }
}
