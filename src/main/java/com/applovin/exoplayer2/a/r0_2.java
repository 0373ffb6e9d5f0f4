/*
 * Packs two values and a selector behind four callback interfaces. Listener-set events forward to
 * a static handler chosen by c. A failure reports code -2 through a request handler. A loaded
 * native ad is stored on an AdMob loader, which is then notified. The meaning of d and e depends
 * on the callback the instance serves.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.ads.nativead.NativeAd;
import com.optimobi.ads.admanager.log.AdLog;

import java.util.UUID;

import admob.AdmobNativeLoader;

import scheduling.PaidEventHandler;

public final class r0_2 implements p_2.a_2, ListenerSet.Event, failure.FailureListener, NativeAd.OnNativeAdLoadedListener {
    // Selects which callback body invoke() runs.
    public final int c;
    public final Object d;
    public final Object e;

    @Override
    public final void onFailure(failure.FailureInfo failureInfo) {
        request.RequestHandler handler = (request.RequestHandler) this.d;
        request.RequestHandler.Callback callback = (request.RequestHandler.Callback) this.e;
        handler.deliverResult(callback, -2, failureInfo.toString());
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        AdmobNativeLoader loader = (AdmobNativeLoader) this.d;
        String adId = (String) this.e;
        // The first ad fills loadedAd. Each later ad goes to extraAds and gets a fresh random UUID
        // in extraAdIds, so the two lists grow in step.
        if (loader.loadedAd == null) {
            loader.loadedAd = ad;
        } else {
            loader.extraAds.add(ad);
            loader.extraAdIds.add(UUID.randomUUID());
        }
        // Every loaded ad, first or extra, gets its own paid-event listener.
        ad.setOnPaidEventListener(new PaidEventHandler(loader, ad));
        AdLog.d("third", "[A4G] [\u539f\u751f] \u52a0\u8f7d\u6210\u529f\uff0cadId\uff1a" + adId);
        // Notification comes last, after the ad is stored and its listener is set.
        loader.notifyLoaded();
    }

    public r0_2(Object first, Object second, int kind) {
        c = kind;
        d = first;
        e = second;
    }

    @Override
    public final void invoke(Object listener) {
        // Only kind 0 reaches a_2.u; every other value goes to AnalyticsCollector.n.
        switch (c) {
            case 0:
                a_2.u((b_2.a_2) d, (an_2.a_2) e, (b_2) listener);
                return;
            default:
                AnalyticsCollector.n((AnalyticsListener.EventTime) d, (DecoderCounters) e, (AnalyticsListener) listener);
                return;
        }
    }
}
