// Stand-in for the ad SDK's global config block (com.optimobi.ads.ad.data.GlobalConfig): events
// not to report and the networks kept in test mode.
package com.optimobi.ads.ad.data;

import java.util.List;

public class GlobalConfig {
    private List<String> blockEvents;
    private List<Integer> testModeAdnId;

    public List<String> getBlockEvents() {
        return blockEvents;
    }

    public List<Integer> getTestModeAdnId() {
        return testModeAdnId;
    }
}
