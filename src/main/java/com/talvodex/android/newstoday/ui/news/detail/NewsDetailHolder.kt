/*
 * Action for the collection menu item: it logs an analytics event, then asks the view model to
 * favor the current news, passing nulls when currentNews is null.
 */
package com.talvodex.android.newstoday.ui.news.detail

import app.detail.cover.AnalyticsTracker

class NewsDetailHolder(
    private val activity: NewsDetailActivity,
) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.logEvent("Sum_NewsDetail_Menu_Collection_Click")
        activity.viewModel.favorNews(
            activity.currentNews?.newsId,
            activity.currentNews?.mediaId,
            activity.currentNews?.objType,
            NewsDetailActivity.getSourceFlag(activity),
        )
    }
}
