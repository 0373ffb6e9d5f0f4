// Stand-in for the ad SDK's load listener (com.optimobi.ads.optAdApi.listener.OptAdLoadListener).
package com.optimobi.ads.optAdApi.listener;

import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdInfo;
import com.optimobi.ads.optAdApi.bean.OptStatus;

public interface OptAdLoadListener {
    /** A load ended; adInfo is null and error set when it failed. */
    void onAdLoadEnd(OptStatus status, OptAdInfo adInfo, OptAdError error);
}
