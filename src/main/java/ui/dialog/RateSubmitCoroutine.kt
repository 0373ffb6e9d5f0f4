/*
 * Submits the trimmed content text as feedback. On success it disables rating, refreshes the
 * fragment's rate state and shows a success toast; otherwise it shows a failure toast.
 */
package ui.dialog

import app.detail.cover.showToastText
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.R
import databinding.RateDialogBinding

internal suspend fun RateSubmitCoroutine(fragment: RateDialogFragment, binding: RateDialogBinding) {
    val result = UserApiHolder.request {
        val map = HashMap<String, String>()
        map["content"] = binding.etContent.text.toString().trim().toString()
        submitFeedback(map)
    }
    val response = result.response
    val exception = result.error
    // Exceptions from the state update or toasts are printed, not rethrown; the request itself
    // sits outside this try.
    try {
        // The response code is not checked here.
        if (exception == null && response != null) {
            fragment.canRate = false
            fragment.refreshRateState()
            showToastText(fragment.getString(R.string.App_Ratting_Success))
        } else {
            showToastText(fragment.getString(R.string.App_Common_Action_Fail))
        }
    } catch (e: Exception){
            e.printStackTrace()

    }

}
