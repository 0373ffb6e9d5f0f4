/*
 * Waits for the first layout change of a view, then posts ShareBlackViewSetup with the activity's
 * share binding to build the share image.
 */
package app.share

import android.net.Uri
import android.view.View
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.share.ShareAppActivity

class ShareLayoutListener(
    val activity: ShareAppActivity,
    private val news: News,
    private val callback: (Uri) -> Unit,
    private val sizePair: Pair<Int, Int>,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // The listener removes itself at once so that later layout passes do not start another
        // setup.
        view.removeOnLayoutChangeListener(this)
        val binding = activity.blackViewBinding()
        view.post(ShareBlackViewSetup(binding, news, activity, view, callback, sizePair))
    }
}
