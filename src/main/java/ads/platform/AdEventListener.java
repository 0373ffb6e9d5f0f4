/*
 * Receives load, show, click, reward, revenue and error events from ad adapters; each report call
 * in AdapterBase forwards to one of these methods.
 */
package ads.platform;

import androidx.annotation.Nullable;

import ads.error.AdError;

public interface AdEventListener {
    void onAdClicked();

    void onAdClosed(int i);

    void onAdComplete();

    void onAdDismissed();

    void onAdError(int adType, int adStyle, String str);

    void onAdFailed(@Nullable AdError m);

    void onAdLoadError(int adType, int adStyle, String str);

    void onAdLoadFailed(AdError m);

    void onAdLoaded(int i, int j);

    void onAdReward(int i);

    void onAdRevenue(double d);

    void onAdRewarded();

    void onAdShown(int i);

    void onAdStatus(int i);
}
