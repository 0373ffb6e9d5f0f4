// Stand-in for the ad SDK's ad-network helper (com.optimobi.ads.optAdApi.bean.OptAdPlatform). The
// network names are the SDK's own table, which the stand-in does not have, so a network is named by
// its id.
package com.optimobi.ads.optAdApi.bean;

public class OptAdPlatform {
    public static String getPlatFormName(int platformId) {
        return String.valueOf(platformId);
    }
}
