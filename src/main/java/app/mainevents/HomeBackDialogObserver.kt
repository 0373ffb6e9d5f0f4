/*
 * Handles a Triple of news, show flag and ready flag for the home back action. It builds the
 * non-focusable recommendation pop lazily, gives it news once, and shows it anchored to the root
 * view only when all three values allow it.
 */
package app.mainevents

import app.pop.RecommendNewsPop
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.MainActivity

class HomeBackDialogObserver(private val activity: MainActivity) :
    (Any?) -> Unit by by@{
        /**
         * A null emission is ignored; each component is cast as nullable, so a missing value
         * simply skips its branch.
         */
        val p = it as Triple<*, *, *>? ?: return@by
        val news = p.first as News?
        val canShow = p.second as Boolean?
        val isReady = p.third as Boolean?

        if (news != null) {
            if (activity.recommendPop == null) {
                activity.recommendPop = RecommendNewsPop(activity).apply { setFocusable(false) }
            }
            val pop = activity.recommendPop
            // News is set only while the pop has none, so later emissions keep the first news and
            // listener.
            if (pop?.news == null) {
                pop?.setNews(news, "HomeBack", HomeBackPopListener(activity))
            }
        }

        /**
         * Only an explicit false cancels the pending ad; a null ready flag leaves it alone.
         */
        if (isReady == false) {
            activity.newsViewModel().cancelPendingAd()
        }

        if (activity.recommendPop != null) {
            news.toString()
            if (canShow == true && news != null && isReady == true) {
                activity.recommendPop?.showAsDropDown(activity.binding.root) ?: activity.finish()
            }
        }
    }
