package ads.api;

import appcore.AppConfigHolder;

/**
 * Holds the ad layer's request service, built for the config address in AppConfigHolder.
 */
public final class ApiManager {
    public static volatile ApiManager instance;

    public final Object service;

    public ApiManager() {
        this.service = new AdConfigService(AppConfigHolder.getInstance().configUrl);
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }
}
