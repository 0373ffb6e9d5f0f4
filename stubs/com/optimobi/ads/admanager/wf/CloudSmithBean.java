// Stand-in for the ad SDK's waterfall tier record (com.optimobi.ads.admanager.wf.CloudSmithBean):
// which ad unit holds a tier of a placement and platform, plus the outcomes of its last four
// requests, from which it says whether the tier should move up or down.
package com.optimobi.ads.admanager.wf;

import java.util.ArrayList;
import java.util.List;

public class CloudSmithBean {
    /** Outcomes kept for the rate: the last four requests. */
    private static final int WINDOW = 4;

    private String placementId;
    private int platformId;
    private long instanceId;
    private boolean needProtect;
    private int requestCount;
    private List<Boolean> recent = new ArrayList<>();

    public CloudSmithBean() {
    }

    public void setInfo(String placementId, int platformId, long instanceId) {
        this.placementId = placementId;
        this.platformId = platformId;
        this.instanceId = instanceId;
        this.requestCount = 0;
        this.recent = new ArrayList<>();
    }

    public long getInstanceId() {
        return instanceId;
    }

    public boolean isNeedProtect() {
        return needProtect;
    }

    public void setNeedProtect(boolean needProtect) {
        this.needProtect = needProtect;
    }

    public void onRequestSuccess() {
        record(true);
    }

    public void onRequestFailed() {
        record(false);
    }

    private void record(boolean success) {
        requestCount++;
        recent.add(success);
        while (recent.size() > WINDOW) {
            recent.remove(0);
        }
    }

    public int getRequestCount() {
        return requestCount;
    }

    /** Share of successes among the last four requests (0 with none yet). */
    public double getCurrentRate() {
        if (recent.isEmpty()) {
            return 0.0;
        }
        int ok = 0;
        for (Boolean b : recent) {
            if (b) {
                ok++;
            }
        }
        return (double) ok / recent.size();
    }

    /** Four requests in a row filled: the tier can try a higher-priced unit. */
    public boolean needLevelUp() {
        return recent.size() == WINDOW && getCurrentRate() == 1.0;
    }

    /** Four requests in a row failed: the tier moves to a lower-priced unit. */
    public boolean needLevelDown() {
        return recent.size() == WINDOW && getCurrentRate() == 0.0;
    }
}
