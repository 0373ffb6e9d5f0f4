// Stand-in for the ad SDK's ad-unit record (com.optimobi.ads.ad.data.OptAdInfoInner), read from the
// ad config: ids, types, configured price and the price predicted for it.
package com.optimobi.ads.ad.data;

import adinfo.AdExtraInfo;

public class OptAdInfoInner {
    private String adId;
    private String placementId;
    private long instanceId;
    private int platformId;
    private int adType;
    private int bidType;
    private int placementAdType;
    private double ecpm;
    private double weight;
    private String currency;
    private int precision;
    private AdExtraInfo adExtraInfo;
    private transient double predictEcpm;

    public String getAdId() {
        return adId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public long getInstanceId() {
        return instanceId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public int getAdType() {
        return adType;
    }

    public int getBidType() {
        return bidType;
    }

    public int getPlacementAdType() {
        return placementAdType;
    }

    public AdExtraInfo getAdExtraInfo() {
        return adExtraInfo;
    }

    /** The predicted price once one is set, else the configured one. */
    public double getRealEcpm() {
        return predictEcpm > 0 ? predictEcpm : ecpm;
    }

    /** The real price times the unit's weight (a missing weight counts as 1). */
    public double getWeightEcpm() {
        return weight > 0 ? getRealEcpm() * weight : getRealEcpm();
    }

    public double getReportEcpm() {
        return getRealEcpm();
    }

    public String getRealCurrency() {
        return currency;
    }

    public int getRealPrecision() {
        return precision;
    }

    public void setAndRestorePredictEcpm(double predictEcpm) {
        this.predictEcpm = predictEcpm;
    }

    /** The network and unit that actually served, when a mediation network serves for this one. */
    public static class WrappedInstance {
        private int adnId;
        private int instanceId;

        public int getAdnId() {
            return adnId;
        }

        public int getInstanceId() {
            return instanceId;
        }
    }
}
