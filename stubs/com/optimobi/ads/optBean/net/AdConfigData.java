// Stand-in for the config body of the ad SDK's config response (com.optimobi.ads.optBean.net).
package com.optimobi.ads.optBean.net;

import com.optimobi.ads.ad.data.AdnData;
import com.optimobi.ads.ad.data.GlobalConfig;

import java.util.List;

public class AdConfigData {
    private List<AdPlacementData> placements;
    private List<AdnData> adnList;
    private GlobalConfig globalConfig;
    /** The codes of the events to report, of those that need switching on. */
    private List<Integer> events;

    public List<AdPlacementData> getPlacements() {
        return placements;
    }

    public List<AdnData> getAdnList() {
        return adnList;
    }

    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public List<Integer> getEvents() {
        return events;
    }
}
