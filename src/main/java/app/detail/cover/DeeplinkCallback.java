/*
 * When the advertising-ID lookup reports back, records the stored deep link as a tracker event of
 * kind 1; the ID result itself is never read.
 */
package app.detail.cover;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class DeeplinkCallback implements adid.AdIdHelper.Callback {

    public final Uri deeplink;

    public DeeplinkCallback(Uri deeplink) {
        this.deeplink = deeplink;
    }

    @Override
    public final void onResult(adid.AdIdHelper.IdInfo result) {
        Uri uri = this.deeplink;
        Intrinsics.checkNotNullParameter(uri, "$deeplink");
        uri.toString();
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        String link = uri.toString();
        Intrinsics.checkNotNullExpressionValue(link, "deeplink.toString()");
        analyticsTracker.track(1, link);
    }
}
