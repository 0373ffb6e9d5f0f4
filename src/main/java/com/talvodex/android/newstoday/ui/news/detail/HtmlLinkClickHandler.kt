/*
 * Handles a link-click event only when its newsId matches the fragment's current news, and ignores
 * it otherwise. A YouTube link opens NewsLinkActivity at once. Any other link is stored in
 * linkNews and a read-more ad is shown, and OpenLinkCallback reads that field when the ad closes.
 */
package com.talvodex.android.newstoday.ui.news.detail

import ad.helper.AdHelper
import com.talvodex.android.newstoday.core.eventbus.HtmlLinkClickEvent
import com.talvodex.android.newstoday.model.News

class HtmlLinkClickHandler(
    private val fragment: BaseNewsDetailFragment<*>,
) : (HtmlLinkClickEvent) -> Unit {
    override fun invoke(event: HtmlLinkClickEvent) {
        val news = fragment.news
        if (news != null && event.newsId == news.newsId) {
            if (event.isFromYoutube) {
                val activity = fragment.activity
                // A detached fragment drops a YouTube event here, so it never falls through to the
                // ad path.
                if (activity != null && fragment.isAdded) {
                    NewsLinkActivity.start(activity, news.title, event.url, "Youtube")
                    return
                }
                return
            }

            // This must be set before the ad is requested, because the callback reads it on close.
            fragment.linkNews = News().apply { linkUrl = event.url }

            val activity = fragment.activity
            if (activity != null && fragment.isAdded) {
                AdHelper.showReadMoreAd(
                    fragment.requireActivity(),
                    true,
                    OpenLinkCallback(fragment, activity),
                )
            }
        }
    }
}
