/*
 * Base for ad adapters that turns each report call into one call on the listener given at
 * construction. Every report method checks the listener for null first, so an adapter built
 * without one reports nothing. BaseFullscreenAdapter and BaseRewardAdapter build on it.
 */
package ads.platform;

import androidx.annotation.Nullable;

import ads.error.AdError;

public abstract class AdapterBase<T> {
    public AdEventListener listener;
    /**
     * Starts at -1; nothing in this class changes it.
     */
    public int errorCode = -1;

    public AdapterBase(AdEventListener listener) {
        this.listener = listener;
    }

    public final void reportRevenue(double revenue) {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onAdRevenue(revenue);
        }
    }

    /**
     * Maps to the listener's onAdRewarded; this class never calls onAdLoaded(int, int).
     */
    public final void reportLoaded() {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onAdRewarded();
        }
    }

    public final void reportShown(int showPosition) {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onAdShown(showPosition);
        }
    }

    public final void reportClicked() {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onAdClicked();
        }
    }

    public final void reportClosed(int showPosition) {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onAdClosed(showPosition);
        }
    }

    /**
     * reportError and reportLoadError carry the same arguments but reach onAdError and
     * onAdLoadError respectively.
     */
    public final void reportError(int adType, int adStyle, String errMsg) {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onAdError(adType, adStyle, errMsg);
        }
    }

    /**
     * Impressions map to onAdComplete.
     */
    public final void reportImpression() {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onAdComplete();
        }
    }

    public final void reportReward(int allReward) {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onAdReward(allReward);
        }
    }

    /**
     * Only an AdRewardListener has onAdCompleted; any other listener, or none, gets nothing, since
     * instanceof is false for null.
     */
    public final void reportCompleted() {
        if (this.listener instanceof AdRewardListener) {
            ((AdRewardListener) this.listener).onAdCompleted();
        }
    }

    /**
     * Load failures with an error object go to onAdLoadFailed, while reportFailure2 and
     * reportEmpty go to onAdFailed.
     */
    public final void reportFailure(AdError m) {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onAdLoadFailed(m);
        }
    }

    public final void reportLoadError(int adType, int adStyle, String errMsg) {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onAdLoadError(adType, adStyle, errMsg);
        }
    }

    public final void reportDismissed() {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onAdDismissed();
        }
    }

    public final void reportStatus(int status) {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onAdStatus(status);
        }
    }

    /**
     * Reports onAdFailed with a null error; reportFailure2 sends the same callback with a given
     * error, which may also be null.
     */
    public final void reportEmpty() {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onAdFailed(null);
        }
    }

    public final void reportFailure2(@Nullable AdError m) {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onAdFailed(m);
        }
    }
}
