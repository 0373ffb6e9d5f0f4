// Stand-in for the ad SDK's per-network config entry (com.optimobi.ads.ad.data.AdnData).
package com.optimobi.ads.ad.data;

public class AdnData {
    private String sdkKey;

    public String getSdkKey() {
        return sdkKey;
    }
}
