/*
 * Provides AdLoaderBaseC's overridable pieces: the AdConfigFactory cache, AdLoaderBaseC.AD_TYPE,
 * OptAdImpl entries built with the inherited adParams, and the listener that setAutoLoad keeps.
 */
package app.ads.loader2;

import android.content.Context;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import app.ads.config.AdConfigFactory;
import app.ads.entry.AdEntry;
import app.ads.entry.OptAdImpl;
import app.ads.loader.AdLoaderBaseC;
import app.ads.loader.AdLoader;

import app.cache.AdCache;

public final class AdLoaderVariantC extends AdLoaderBaseC implements AdLoader {

    public AdLoaderVariantC(String unitId) {
        super(unitId);
    }

    /**
     * The flag and listener are assigned before loadAd(false), so that call works with them; it
     * runs whether or not autoLoad is true.
     */
    @Override public final void setAutoLoad(boolean autoLoad, OptAdLoadListener listener) {
        this.autoLoad = autoLoad;
        this.loadListener = listener;
        loadAd(false);
    }

    @Override public final void stopAutoLoad() {
        // autoLoad is switched off before cancelLoad stops the load in progress.
        autoLoad = false;
        cancelLoad();
    }

    @Override
    public final AdCache getAdCache() {
        return AdConfigFactory.getInstance();
    }

    @Override
    public final int getAdType() {
        return AdLoaderBaseC.AD_TYPE;
    }

    @Override
    public final AdEntry createAdEntry(Context context, String str, String str2, OptAdInfoInner optAdInfoInner) {
        // Entries are always OptAdImpl instances built with the inherited adParams.
        return new OptAdImpl(context, str, str2, optAdInfoInner, adParams);
    }

    @Override
    public final OptAdLoadListener getLoadListener() {
        return this.loadListener;
    }

    @Override public final void putExtra(String str, Object o) {
        super.putExtra(str, o);
    }

    @Override public final boolean isLoadComplete() {
        return super.isLoadComplete();
    }
}
