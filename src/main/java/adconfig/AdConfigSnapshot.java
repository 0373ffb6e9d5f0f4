package adconfig;

import com.optimobi.ads.ad.data.AdnData;
import com.optimobi.ads.ad.data.GlobalConfig;
import com.optimobi.ads.optBean.net.AdConfigData;
import com.optimobi.ads.optBean.net.AdConfigRsp;
import com.optimobi.ads.optBean.net.AdPlacementData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One loaded ad config, indexed: networks by id, the networks switched on, the event codes switched
 * on and the placements by id.
 */
public final class AdConfigSnapshot {
    public final AdConfigRsp response;
    public final GlobalConfig globalConfig;
    /** 1 when the config came from the bundled asset, 0 when from the server. */
    public final int localConfig;
    public final HashMap<Integer, AdnData> adnDataMap = new HashMap<>();
    public final HashMap<Integer, Boolean> adnEnabled = new HashMap<>();
    public final Set<Integer> enabledEventCodes = new HashSet<>();
    public final HashMap<String, AdPlacementData> placements = new HashMap<>();

    public AdConfigSnapshot(AdConfigRsp response, boolean local) {
        this.response = response;
        this.localConfig = local ? 1 : 0;
        AdConfigData data = response != null ? response.getAdConfigData() : null;
        this.globalConfig = data != null ? data.getGlobalConfig() : null;
        if (data == null) {
            return;
        }
        if (data.getAdnList() != null) {
            for (AdnData adn : data.getAdnList()) {
                if (adn == null) {
                    continue;
                }
                adnDataMap.put(adn.getAdnId(), adn);
                if (adn.isEnable()) {
                    adnEnabled.put(adn.getAdnId(), Boolean.TRUE);
                }
            }
        }
        if (data.getEvents() != null) {
            enabledEventCodes.addAll(data.getEvents());
        }
        if (data.getPlacements() != null) {
            for (AdPlacementData placement : data.getPlacements()) {
                if (placement != null && placement.getPlacementId() != null) {
                    placements.put(placement.getPlacementId(), placement);
                }
            }
        }
    }

    /**
     * The first rule of the placement made for this network type (a rule naming no types fits
     * all), or null.
     */
    public AdPlacementData.AdPlacementRule getPlacementRule(String placementId, int networkType) {
        AdPlacementData placement = placements.get(placementId);
        if (placement == null || placement.getRules() == null) {
            return null;
        }
        for (AdPlacementData.AdPlacementRule rule : placement.getRules()) {
            if (rule == null) {
                continue;
            }
            List<Integer> networks = rule.getNetworks();
            if (networks == null || networks.isEmpty() || networks.contains(networkType)) {
                return rule;
            }
        }
        return null;
    }
}
