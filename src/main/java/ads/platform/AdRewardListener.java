/*
 * Event listener that is also told when a rewarded ad completes.
 */
package ads.platform;

public interface AdRewardListener extends AdEventListener {
    void onAdCompleted();
}
