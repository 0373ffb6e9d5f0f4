// Stand-in for the config body of the ad SDK's config response (com.optimobi.ads.optBean.net).
package com.optimobi.ads.optBean.net;

import java.util.List;

public class AdConfigData {
    private List<AdPlacementData> placements;

    public List<AdPlacementData> getPlacements() {
        return placements;
    }
}
