package app.share

import app.detail.cover.showToastResId
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.share.ShareAppActivity
import com.talvodex.android.newstoday.ui.share.requestNewsUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches a share URL for a news item on the IO dispatcher while a loading dialog shows, then
 * dismisses the dialog and passes a non-empty result to onSuccess.
 */
suspend fun fetchNewsUrl(
    activity: ShareAppActivity,
    newsUrl: String,
    onFailure: (() -> Unit)?,
    onSuccess: (String) -> Unit
) {
    withContext(Dispatchers.Main) {
        // loading view
        activity.showLoading()
    }
    val result = withContext(Dispatchers.IO) {
        requestNewsUrl(activity, newsUrl)
    }
    withContext(Dispatchers.Main) {
        if (activity.getLoadingDialog().isShowing()) {
            activity.getLoadingDialog().dismiss()
        }
        if (result.isEmpty()) {
            // The elvis branch only runs when onFailure is null, because invoking it returns Unit.
            // In that case an empty result shows the network error message.
            onFailure?.invoke() ?: showToastResId(R.string.App_NetWorkError)
        } else {
            onSuccess(result)
        }
    }
}
