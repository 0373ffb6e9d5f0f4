// Stand-in for the ad SDK's per-network config entry (com.optimobi.ads.ad.data.AdnData).
package com.optimobi.ads.ad.data;

public class AdnData {
    private int adnId;
    private String sdkKey;
    private boolean enable;

    public int getAdnId() {
        return adnId;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getSdkKey() {
        return sdkKey;
    }
}
