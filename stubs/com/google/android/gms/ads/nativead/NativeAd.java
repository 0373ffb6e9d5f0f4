// Stand-in for an AdMob native ad (com.google.android.gms.ads.nativead.NativeAd). There is no ad
// server here, so no native ad is ever loaded; the type and its listeners exist for the app's
// loader code.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.OnPaidEventListener;

public abstract class NativeAd {
    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
