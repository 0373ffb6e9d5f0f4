package app.ads.entry;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.optActualAd.ad.ActualAd;

/**
 * A loaded ad waiting in a cache: the placement it was loaded for, the ad unit it came from and the
 * ad itself.
 */
public class AdEntry<T extends ActualAd> {
    public final String placementId;
    public final OptAdInfoInner adInfo;
    public final T actualAd;

    public AdEntry(String placementId, OptAdInfoInner adInfo, T actualAd) {
        this.placementId = placementId;
        this.adInfo = adInfo;
        this.actualAd = actualAd;
    }

    /** The unit's price, predicted or configured; 0 without ad info. */
    public double getEcpm() {
        return adInfo != null ? adInfo.getRealEcpm() : 0.0;
    }
}
