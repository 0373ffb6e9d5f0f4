package sdkcore;

/**
 * Whether ad events are reported. AdManager.initAds turns reporting on; before that, events are
 * dropped.
 */
public final class SdkStatus {
    public static volatile SdkStatus instance;

    public volatile boolean reportEnabled;

    public static SdkStatus getInstance() {
        if (instance == null) {
            synchronized (SdkStatus.class) {
                if (instance == null) {
                    instance = new SdkStatus();
                }
            }
        }
        return instance;
    }
}
