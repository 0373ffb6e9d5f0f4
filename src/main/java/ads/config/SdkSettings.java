/*
 * Keeps the ad layer's settings in one process-wide instance whose parts are set separately.
 * appConfig and config stay null until assigned. options starts as an empty Options, whose
 * strings, map and list are null and whose numbers are 0.
 */
package ads.config;

import com.optimobi.ads.optAdApi.helper.AssistCallback;

import java.util.List;
import java.util.Map;

/**
 * The settings the ad layer was started with: the app's ad account, the targeting values sent with
 * the config request, and the host callbacks. AdManager.initAds fills them in.
 */
public final class SdkSettings {
    public static volatile SdkSettings instance;

    public AppConfig appConfig;
    /**
     * This is never null, so AdManager.getValueLevelName can read businessLevel before any options
     * are set and gets "0".
     */
    public Options options = new Options();
    /**
     * AdManager.initAds sets this to a DeepLinkHandler callback with disableAutoLoadInBackground
     * false, which leaves background loading on.
     */
    public Config config;

    public static SdkSettings getInstance() {
        // Double-checked locking: once the instance exists, the unlocked read skips the lock, and
        // the second check inside the lock keeps two racing first calls from making two instances.
        // The volatile field makes the finished object visible to other threads.
        if (instance == null) {
            synchronized (SdkSettings.class) {
                if (instance == null) {
                    instance = new SdkSettings();
                }
            }
        }
        return instance;
    }

    /** The app's account with the ad service. */
    public static final class AppConfig {
        public final int appId;

        public AppConfig(int appId) {
            this.appId = appId;
        }

        public int getAppId() {
            return appId;
        }
    }

    /** Targeting values; unset ones stay null or 0. */
    public static final class Options {
        public String language;
        public String channel;
        public String subChannel;
        public int businessLevel;
        public double businessConsumeAmount;
        public Map<String, String> customDimensions;
        public List<String> tags;

        public String getLanguage() {
            return language;
        }

        public String getChannel() {
            return channel;
        }

        public String getSubChannel() {
            return subChannel;
        }

        public int getBusinessLevel() {
            return businessLevel;
        }

        public double getBusinessConsumeAmount() {
            return businessConsumeAmount;
        }

        /**
         * Returns the held map itself, so changes made through it change these settings.
         */
        public Map<String, String> getCustomDimensions() {
            return customDimensions;
        }

        public List<String> getTags() {
            return tags;
        }
    }

    /** Host callbacks and loading switches. */
    public static final class Config {
        public final AssistCallback assistCallback;
        public final boolean disableAutoLoadInBackground;

        public Config(AssistCallback assistCallback, boolean disableAutoLoadInBackground) {
            this.assistCallback = assistCallback;
            this.disableAutoLoadInBackground = disableAutoLoadInBackground;
        }

        public AssistCallback getAssistCallback() {
            return assistCallback;
        }

        public boolean isDisableAutoLoadInBackground() {
            return disableAutoLoadInBackground;
        }
    }
}
