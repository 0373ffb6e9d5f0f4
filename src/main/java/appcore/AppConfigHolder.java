package appcore;

import android.app.Application;
import android.content.Context;

import app.events.ReportHost;

/**
 * Holds the application and the values the ad layer reports with: the signing app id and secret,
 * the client ip and the address the event batches are posted to. AdManager.initAds fills in the
 * application.
 */
public final class AppConfigHolder implements ReportHost {
    public static volatile AppConfigHolder instance;

    public Application application;
    public int appId;
    public String appSecret = "";
    public String ip = "";
    /**
     * Where EventReporter posts event batches: the system property "newstoday.events.url". Without
     * it nothing is posted and the events stay in the queue.
     */
    public String reportUrl = System.getProperty("newstoday.events.url");
    /**
     * Where the ad config is requested: the system property "newstoday.adconfig.url". Without it
     * the request fails and the stored or bundled config is used.
     */
    public String configUrl = System.getProperty("newstoday.adconfig.url");

    public static AppConfigHolder getInstance() {
        if (instance == null) {
            synchronized (AppConfigHolder.class) {
                if (instance == null) {
                    instance = new AppConfigHolder();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application != null ? application.getApplicationContext() : null;
    }
}
