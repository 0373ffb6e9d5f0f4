// Stand-in for the ad SDK's load-strategy constants (com.optimobi.ads.ad.data.ControllerData), as a
// placement rule's setting names them.
package com.optimobi.ads.ad.data;

public class ControllerData {
    public static final int STRATEGY_MODE_WATERFALL = 1;
    public static final int STRATEGY_MODE_MIX = 2;
    public static final int STRATEGY_MODE_MIX_LITE = 3;
}
