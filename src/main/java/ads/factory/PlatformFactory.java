package ads.factory;

import ads.platform.AdPlatform;

/**
 * Makes the AdPlatform for an ad network id named in the config. The app bundles no ad-network
 * adapter, so no id has a platform and every network of the config stays unregistered.
 */
public final class PlatformFactory {
    public static AdPlatform create(Integer adnId, String sdkKey) {
        return null;
    }
}
