package app.ads.loader;

import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

/**
 * The loader of one placement, as the loader registry hands it out.
 */
public interface AdLoader {
    /** Starts a load whose end goes to the listener; with autoLoad a failed load is tried again later. */
    void setAutoLoad(boolean autoLoad, OptAdLoadListener listener);

    /** No more loads start by themselves, and the running one stops after its current ad unit. */
    void stopAutoLoad();

    void putExtra(String key, Object value);

    boolean isLoadComplete();
}
