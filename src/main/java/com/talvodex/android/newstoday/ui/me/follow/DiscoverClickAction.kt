/*
 * Logs the empty-state discover click, opens the media discovery screen and closes the
 * followed-media screen it was given.
 */
package com.talvodex.android.newstoday.ui.me.follow

import app.detail.cover.AnalyticsTracker
import com.talvodex.android.newstoday.ui.settings.discovery.DiscoveryMediaActivity

class DiscoverClickAction(private val activity: FollowedMediaActivity) : () -> Unit {

    override fun invoke() {
        AnalyticsTracker.logEvent("Me_Followed_Find_Click")
        DiscoveryMediaActivity.start(activity)
        activity.finish()
    }
}
