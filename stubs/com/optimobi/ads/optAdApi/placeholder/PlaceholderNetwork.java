// Stand-in for the ad networks the ad SDK loads its ads from (outside services): every network of
// the ad config is this one. It has nothing to start, and a load answers with no fill, or with a
// plain placeholder ad while the system property newstoday.test.ads.fill is "true".
package com.optimobi.ads.optAdApi.placeholder;

import androidx.annotation.NonNull;

import com.optimobi.ads.optActualAd.ad.ActualAd;

import ads.adapter.ShowAdapter;
import ads.init.InitListener;
import ads.platform.BasePlatform;

public class PlaceholderNetwork extends BasePlatform {
    /** How long a loaded placeholder may wait to be shown. */
    private static final long LIFETIME_MS = 60 * 60 * 1000L;

    private final int platformId;

    public PlaceholderNetwork(int platformId) {
        this.platformId = platformId;
    }

    /** The placeholder ad for the ad unit, or null (no fill). */
    public static ActualAd load(String adId) {
        if (!"true".equals(System.getProperty("newstoday.test.ads.fill"))) {
            return null;
        }
        return new ActualAd(adId, LIFETIME_MS);
    }

    @Override
    public int getAdPlatformId() {
        return platformId;
    }

    @Override
    public Class<? extends ShowAdapter> getShowAdapterClass() {
        return null;
    }

    @Override
    public void initPlatform(@NonNull InitListener initListener) {
        initListener.onInitSuccess(platformId);
    }
}
