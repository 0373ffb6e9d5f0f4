package ads.factory;

import ads.platform.AdPlatform;
import com.optimobi.ads.optAdApi.placeholder.PlaceholderNetwork;

/**
 * Makes and starts the AdPlatform for an ad network id named in the config. The ad networks are
 * outside services: the ad SDK's stand-in network answers for every id.
 */
public final class PlatformFactory {
    public static AdPlatform create(Integer adnId, String sdkKey) {
        AdPlatform platform = new PlaceholderNetwork(adnId);
        platform.init(null);
        return platform;
    }
}
