// Stand-in for the ad SDK's placement config (com.optimobi.ads.optBean.net.AdPlacementData) and its
// rules: the groups of ad units, the rule and experiment ids, and the load strategy.
package com.optimobi.ads.optBean.net;

import com.optimobi.ads.ad.data.GroupData;

import java.util.List;

import adinfo.AdExtraInfo;

public class AdPlacementData {
    private String placementId;
    private List<AdPlacementRule> rules;

    public String getPlacementId() {
        return placementId;
    }

    public List<AdPlacementRule> getRules() {
        return rules;
    }

    public static class AdPlacementRule {
        private long ruleId;
        private long abtId;
        private List<GroupData> groups;
        private AdExtraInfo adExtraInfo;
        private Setting setting;
        /** The network types the rule is for; empty or missing means every type. */
        private List<Integer> networks;

        public long getRuleId() {
            return ruleId;
        }

        public long getAbtId() {
            return abtId;
        }

        public List<GroupData> getGroups() {
            return groups;
        }

        public AdExtraInfo getAdExtraInfo() {
            return adExtraInfo;
        }

        public Setting getSetting() {
            return setting;
        }

        public List<Integer> getNetworks() {
            return networks;
        }
    }

    public static class Setting {
        private int strategyMode;

        /** One of ControllerData.STRATEGY_MODE_*. */
        public int getStrategyMode() {
            return strategyMode;
        }
    }
}
