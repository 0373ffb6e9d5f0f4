// Stand-in for the ad SDK's advertising-id callback (com.optimobi.ads.optAdApi.helper.OnIdGotCallback).
package com.optimobi.ads.optAdApi.helper;

public interface OnIdGotCallback {
    void onIdGot(String adId, boolean limitAdTracking);
}
