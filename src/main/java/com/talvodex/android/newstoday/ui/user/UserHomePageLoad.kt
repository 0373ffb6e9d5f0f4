package com.talvodex.android.newstoday.ui.user

import android.view.View
import app.news.api.UserApiHolder
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the page's user from the server and shows their picture and name. A failed load shows the
 * retry state and waits for the network to come back; an answer without a user shows "no data".
 */
suspend fun loadUserHomePage(activity: UserHomePageActivity) {
    activity.showDialogIfNeeded()
    val (response, error) = withContext(Dispatchers.IO) {
        UserApiHolder.request {
            getUserHomePage(hashMapOf<String, Any>("user_id" to activity.userId))
        }
    }
    if (activity.presenter.isShowing()) {
        activity.presenter.dismissDialog()
    }
    if (error != null || response == null) {
        activity.pendingNetworkReload = true
        activity.menuPopup.show()
        return
    }
    activity.menuPopup.hide()
    val page = response.data
    if (response.code != 0 || page == null) {
        activity.emptyView.visibility = View.VISIBLE
        return
    }
    activity.userHomePage = page
    activity.binding.tvName.text = page.name
    Glide.with(activity.binding.ivAvatar).load(page.avatar).circleCrop().into(activity.binding.ivAvatar)
}
