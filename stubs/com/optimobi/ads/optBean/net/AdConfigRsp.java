// Stand-in for the ad SDK's config response (com.optimobi.ads.optBean.net.AdConfigRsp).
package com.optimobi.ads.optBean.net;

public class AdConfigRsp {
    private int code;
    private AdConfigData adConfigData;

    public int getCode() {
        return code;
    }

    /** Code 0 means the server answered with a config. */
    public boolean isSuccess() {
        return code == 0;
    }

    public AdConfigData getAdConfigData() {
        return adConfigData;
    }
}
