/*
 * Passes a selected non-null news item to the deep-link popup, if one exists, with a new
 * BottomSheetObserver as its callback.
 */
package app.mainevents

import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.MainActivity

class NewsSelectObserver(private val activity: MainActivity) :
    (Any?) -> Unit by by@{ news ->
        news as News?
        if (news == null) return@by
        activity.deepLinkPopup?.setNews(news, BottomSheetObserver(activity))
    }
