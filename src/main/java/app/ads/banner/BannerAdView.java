/*
 * Shows one cached banner for a placement inside a given container. It takes a valid entry from
 * BannerAdCache, renders its ActualAdBanner and then removes the entry, so it cannot be shown
 * twice. With no cached ad, it reports a show failure and registers the listener on the cache
 * under this placement.
 */
package app.ads.banner;

import android.view.ViewGroup;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.optActualAd.ad.ActualAdBanner;
import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum;
import com.optimobi.ads.optAdApi.bean.OptBannerType;
import com.optimobi.ads.optAdApi.listener.OptAdRenderShowListener;
import com.optimobi.ads.optAdApi.renderview.IRenderView;

import model.CachedAd;

public final class BannerAdView {
    /**
     * Keeps the last entry taken from the cache even after the cache drops it; it becomes null
     * after a call that found nothing.
     */
    public CachedAd loadedAd;
    public OptBannerType bannerType;
    public String placementId;

    public BannerAdView(String str, OptBannerType optBannerType) {
        this.placementId = str;
        this.bannerType = optBannerType;
    }

    /**
     * Returns the rendered banner, or null when nothing valid was cached.
     */
    public final IRenderView showBanner(ViewGroup viewGroup, int position, String str, OptAdRenderShowListener optAdRenderShowListener) {
        this.loadedAd = BannerAdCache.getInstance().getValidEntry(this.placementId);
        ActualAdBanner actualAdBanner = null;
        if (this.loadedAd != null) {
            ((ActualAdBanner) this.loadedAd.actualAd).x(str);
            actualAdBanner = (ActualAdBanner) this.loadedAd.actualAd;
            actualAdBanner.y(viewGroup, position, optAdRenderShowListener);
            OptAdInfoInner adInfo = this.loadedAd.adInfo;
            if (adInfo != null) {
                adInfo.getPlacementAdType();
            }
            // The entry is removed after rendering, so a later call for this placement gets
            // another entry or none.
            BannerAdCache.getInstance().removeEntry(this.loadedAd);
        } else if (optAdRenderShowListener != null) {
            OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
            optAdRenderShowListener.onAdShowFailed(null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
            // The same listener first receives the failure and is then queued on the cache under
            // this placement id.
            BannerAdCache.getInstance().addWaitingListener(this.placementId, optAdRenderShowListener);
        }
        return actualAdBanner;
    }
}
