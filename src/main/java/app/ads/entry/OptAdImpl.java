package app.ads.entry;

import android.content.Context;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.optActualAd.ad.ActualAd;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad unit's entry in a load: the request it belongs to and the load's extras. Its ad comes from
 * the unit's ad network through that network's adapter; the app bundles no network adapter, so the
 * entry holds no ad and the loader counts the unit as not filled.
 */
public final class OptAdImpl extends AdEntry<ActualAd> {
    public final Context context;
    public final String requestId;
    public final Map<String, Object> extras;

    public OptAdImpl(Context context, String placementId, String requestId, OptAdInfoInner adInfo, Map<String, Object> adParams) {
        super(placementId, adInfo, null);
        this.context = context;
        this.requestId = requestId;
        this.extras = adParams == null ? new HashMap<>() : new HashMap<>(adParams);
    }
}
