/*
 * Sends an AI-summary feedback report for one news item and shows the user the outcome as a toast.
 * The request body carries the given type and the fragment's newsId. A failure toast appears when
 * the call returns an error, no response, or a nonzero code. A success toast appears only for code
 * 0.
 */
package ui.dialog

import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.detail.cover.showToastText
import java.util.HashMap

class AiReportSubmit(val type:Int,val fragment: AiSummaryReportDialogFragment) {
    suspend fun  submit(){
        val map = HashMap<String,Any>();
        map["type"] = type
        map["news_id"] = fragment.newsId
        val pair = UserApiHolder.request { submitAiFeedback(map) }
        val response = pair.response
        if (pair.error==null&&response!=null){
            if (response.code != 0){
                // Toasts are posted through withContext(Dispatchers.Main), so they reach the main
                // thread whichever dispatcher submit is called from.
                withContext(Dispatchers.Main){
                    showToastText(
                        NewsApplication.INSTANCE.getString(R.string.App_Report_Submit_Fail)
                    )
                }
            }else{
                withContext(Dispatchers.Main){
                    showToastText(
                        NewsApplication.INSTANCE.getString(R.string.App_Report_Submit_Success)
                    )
                }
            }
        }else{
            withContext(Dispatchers.Main){
                showToastText(
                    NewsApplication.INSTANCE.getString(R.string.App_Report_Submit_Fail)
                )
            }
        }
    }
}
