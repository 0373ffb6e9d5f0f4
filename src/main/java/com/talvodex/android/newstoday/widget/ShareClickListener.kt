/*
 * On tap, a shareable item logs analytics, opens the share screen, increments shareCount locally,
 * notifies LikeShareView, records the share and informs the host view. A non-shareable item shows
 * a toast chosen by cannotShareStatus.
 */
package com.talvodex.android.newstoday.widget

import android.content.Context
import android.view.View
import app.detail.cover.AnalyticsTracker
import app.detail.cover.openShareActivity
import app.detail.cover.showToastText
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import stats.Analytics

class ShareClickListener(
    private val view: NewsHotCommentView,
    private val context: Context
) : (View) -> Unit {
    override fun invoke(p1: View) {
        val vm = view
        val nv: News = vm.news ?: return
        if (nv.canShare()) {
            AnalyticsTracker.logEvent(
                "Share_Click",
                "Loction",
                "NewsList",
                "NewsID",
                nv.newsId.toString(),
                "KeyWord",
                nv.reportKeyword
            )
            openShareActivity(context, nv)
            // The count rises as soon as the share screen is launched, before the share is known
            // to have finished.
            nv.shareCount += 1
            LikeShareView.notifyNewsChanged(nv, true)
            Analytics.tracker.recordShareNews(nv.newsId, nv.publishTime)
            vm.onLikeChanged(nv, vm.listPosition)
        } else {
            // Status 0 and 2 each show their own string resource; any other status gives no
            // feedback.
            when (nv.cannotShareStatus) {
                0 -> {
                    val msg = NewsApplication.getContext().getString(R.string.App_Post_UderView)
                    showToastText(msg)
                }
                2 -> {
                    val msg = NewsApplication.getContext().getString(R.string.App_Post_NoPass)
                    showToastText(msg)
                }
                else -> {}
            }
        }
    }
}
