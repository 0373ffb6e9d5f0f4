/*
 * Handles back-to-top taps on the topic list: logs the tap, jumps to the first item and zeroes the
 * exposure tracker's scroll distance.
 */
package ui.topic

import android.view.View

import app.detail.cover.AnalyticsTracker

import databinding.NewsListBinding

class BackToTopClickListener(private val binding: NewsListBinding, private val fragment: TopicFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        AnalyticsTracker.logEvent("Back_Top_Click", "From", "NewsList")
        binding.rvTopicNews.scrollToPosition(0)
        fragment.exposureTracker?.scrollDistance = 0
    }
}
