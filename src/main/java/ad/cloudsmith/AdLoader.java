package ad.cloudsmith;

import android.content.Context;

import com.optimobi.ads.ad.data.GroupData;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.optBean.net.AdPlacementData;

import java.util.List;

import adconfig.AdConfigSnapshot;
import store.CloudSmithStore;

/**
 * Ties the waterfall tier tuning to ad loading.
 */
public final class AdLoader {

    /** Gets the ad units a load picked. */
    public interface LoadListener {
        void onLoaded(List list);
    }

    /**
     * A new config brings its ad units without the prices predicted for them; the stored
     * predictions are put back on every unit that has one.
     */
    public static void onConfigLoaded(Context context, AdConfigSnapshot snapshot) {
        if (snapshot == null) {
            return;
        }
        for (AdPlacementData placement : snapshot.placements.values()) {
            if (placement.getRules() == null) {
                continue;
            }
            for (AdPlacementData.AdPlacementRule rule : placement.getRules()) {
                if (rule == null || rule.getGroups() == null) {
                    continue;
                }
                for (GroupData group : rule.getGroups()) {
                    if (group == null || group.getAdList() == null) {
                        continue;
                    }
                    for (OptAdInfoInner ad : group.getAdList()) {
                        if (ad == null) {
                            continue;
                        }
                        double predict = CloudSmithStore.getPredictEcpm(ad.getInstanceId());
                        if (predict > 0) {
                            ad.setAndRestorePredictEcpm(predict);
                        }
                    }
                }
            }
        }
    }
}
