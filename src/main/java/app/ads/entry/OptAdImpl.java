package app.ads.entry;

import android.content.Context;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.optActualAd.ad.ActualAd;
import com.optimobi.ads.optAdApi.placeholder.PlaceholderNetwork;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad unit's entry in a load: the request it belongs to and the load's extras. Its ad comes from
 * the unit's ad network (the ad SDK's stand-in network); a unit it does not fill holds no ad, and
 * the loader counts it as not filled.
 */
public final class OptAdImpl extends AdEntry<ActualAd> {
    public final Context context;
    public final String requestId;
    public final Map<String, Object> extras;

    public OptAdImpl(Context context, String placementId, String requestId, OptAdInfoInner adInfo, Map<String, Object> adParams) {
        super(placementId, adInfo, PlaceholderNetwork.load(adInfo.getAdId()));
        this.context = context;
        this.requestId = requestId;
        this.extras = adParams == null ? new HashMap<>() : new HashMap<>(adParams);
    }
}
