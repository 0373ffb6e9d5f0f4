/*
 * Submits a report for the dialog's item. It shows a loading dialog, sends the report fields on
 * the IO dispatcher, then closes the loading dialog and shows a toast with the outcome. On success
 * it calls hideComment, sets hidden and dismisses the dialog.
 */
package ui.dialog

import app.detail.cover.showToastResId
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.R
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ReportCommentDialog 扩展函数 - 提交举报
suspend fun ReportCommentDialog.submitReport(reason: Int) {
    val loading = dataHolder.value
    loading.show(parentFragmentManager)

    // IO 线程执行网络请求
    val result = withContext(Dispatchers.IO) {
        val params = java.util.HashMap<String, String>().apply {
            put("obj_type", objType.toString())
            put("news_id", newsId.toString())
            put("comment_id", commentId.toString())
            put("reply_id", replyId.toString())
            // A fresh random UUID is sent as client_id on each call, so repeated submissions carry
            // different ids.
            put("client_id", UUID.randomUUID().toString())
            put("reason", reason.toString())
        }
        UserApiHolder.request {
            reportInteraction(params)
        }
    }

    val body = result.response
    val error = result.error
    // Dismissed before the result branches, so every outcome closes the loading dialog.
    loading.dismiss()

    when {
        error != null || body == null -> {
            showToastResId(R.string.App_Report_Submit_Fail)
        }
        // Success is code 0 (the answer carries no payload). Anything else shows the failure
        // toast.
        body.code == 0 -> {
            showToastResId(R.string.App_Report_Submit_Success)
            hideComment()
            hidden = true
            dismiss()
        }
        else -> {
            showToastResId(R.string.App_Report_Submit_Fail)
        }
    }
}
