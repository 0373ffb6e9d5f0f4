package model;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.optActualAd.ad.ActualAdBanner;

import app.ads.entry.AdEntry;

/**
 * A loaded banner in the banner cache.
 */
public class CachedAd extends AdEntry<ActualAdBanner> {
    public CachedAd(String placementId, OptAdInfoInner adInfo, ActualAdBanner ad) {
        super(placementId, adInfo, ad);
    }
}
