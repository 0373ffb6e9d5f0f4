// Stand-in for the ad SDK's public ad info handed to app listeners (com.optimobi.ads.optAdApi.bean.OptAdInfo).
package com.optimobi.ads.optAdApi.bean;

public class OptAdInfo {
    private final int platformId;
    private final double ecpm;

    public OptAdInfo(int platformId, double ecpm) {
        this.platformId = platformId;
        this.ecpm = ecpm;
    }

    /** The ad network that served the ad. */
    public int getPlatformId() {
        return platformId;
    }

    /** The ad's price per thousand shows. */
    public double getEcpm() {
        return ecpm;
    }
}
