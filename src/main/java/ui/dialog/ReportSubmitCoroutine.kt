/*
 * Sends a user's free-text report about a news item and shows the outcome as a toast on the main
 * thread.
 */
package ui.dialog

import app.detail.cover.showToastText
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import databinding.DialogNewsCustomReportBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The request runs on the caller's dispatcher; only the toasts switch to Main.
 */
suspend fun CustomReportDialogFragment.reportSubmitCoroutine(binding: DialogNewsCustomReportBinding) {
    val params = HashMap<String, String>()
    params["news_id"] = newsId.toString()
    // Surrounding whitespace is stripped, so "  spam \n" is sent as "spam".
    params["content"] = binding.content.text.trim().toString()

    val (response, error) = UserApiHolder.request { it.submitNewsFeedback(params) }
    // A transport error or missing body fails. Otherwise code 0 alone decides success, and the
    // response data is never inspected.
    if (error != null || response == null) {
        withContext(Dispatchers.Main) { showToastText(NewsApplication.INSTANCE.getString(R.string.App_Report_Submit_Fail)) }
    } else {
        if (response.code != 0) {
            withContext(Dispatchers.Main) { showToastText(NewsApplication.INSTANCE.getString(R.string.App_Report_Submit_Fail)) }
        } else {
            withContext(Dispatchers.Main) { showToastText(NewsApplication.INSTANCE.getString(R.string.App_Report_Submit_Success)) }
        }
    }
}
