/*
 * Reacts to a bottom sheet's boolean state: a true value adjusts the recommendation pop or the
 * deep-link popup, and a false value resets the news view model.
 */
package app.mainevents

import com.talvodex.android.newstoday.ui.MainActivity

class BottomSheetObserver(private val activity: MainActivity) :
    (Any?) -> Unit by {
        val isDismiss = it as Boolean
        if (isDismiss) {
            val pop = activity.recommendPop
            // True only when a recommendation pop exists and its news is unchanged; exactly one of
            // the two branches below runs.
            val canShowAd = pop != null && !pop.newsChanged
            if (canShowAd) {
                pop?.deepLinkEnabled = false
            }
            if (!canShowAd) {
                activity.deepLinkPopup?.isDrawn = true
            }
        } else {
            activity.newsViewModel().resetState()
        }
    }
