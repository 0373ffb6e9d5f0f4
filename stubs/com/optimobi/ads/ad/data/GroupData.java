// Stand-in for the ad SDK's ad-unit group of a placement rule (com.optimobi.ads.ad.data.GroupData).
package com.optimobi.ads.ad.data;

import java.util.List;

public class GroupData {
    private List<OptAdInfoInner> adList;
    private AdGroupSetting adGroupSetting;

    public List<OptAdInfoInner> getAdList() {
        return adList;
    }

    public AdGroupSetting getAdGroupSetting() {
        return adGroupSetting;
    }

    public static class AdGroupSetting {
        private int enableDetection;

        public int getEnableDetection() {
            return enableDetection;
        }
    }
}
