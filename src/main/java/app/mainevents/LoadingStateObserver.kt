/*
 * Hides the view model's loading state when the emitted animation flag is false; true does
 * nothing.
 */
package app.mainevents

import com.talvodex.android.newstoday.ui.MainActivity

class LoadingStateObserver(private val activity: MainActivity) :
    (Any?) -> Unit by { isAnimating ->
        if (!(isAnimating as Boolean)) {
            activity.newsViewModel().hideLoading()
        }
    }
