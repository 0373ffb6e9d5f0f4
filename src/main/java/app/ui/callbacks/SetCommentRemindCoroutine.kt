/*
 * Sends a notice-setting request for a comment, a reply or a piece of content on the IO
 * dispatcher, and reports the outcome through the view model. The caller's coroutine suspends
 * while the request runs. refreshing is posted true before the request and false after it.
 * noticeSettingsResult then receives a Triple of a success flag, comment_id and reply_id.
 */
package app.ui.callbacks

import com.talvodex.android.newstoday.network.rsp.BaseResponse
import app.news.api.UserApiHolder
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setCommentRemindCoroutine(
    vm: NoticeViewModel,
    comment_id: Long,
    reply_id: Long,
    remind_type: Int,
    obj_type: Int,
    news_id: Long,
    is_init_click: Boolean,
) {
    vm.refreshing.postValue(true)
    val res = withContext(Dispatchers.IO) {
        // Remind types 1, 2 and 3 go to setCommentRemind with the comment and reply ids. Any other
        // value, for example 0, goes to setContentRemind, which gets only obj_type, news_id and
        // the flag.
        if (remind_type == 1 || remind_type == 2 || remind_type == 3) {
            val apiParams = HashMap<String, String>()
            apiParams["obj_type"] = obj_type.toString()
            apiParams["news_id"] = news_id.toString()
            apiParams["comment_id"] = comment_id.toString()
            apiParams["reply_id"] = reply_id.toString()
            apiParams["notice_flag"] = if (!is_init_click) "0" else "1"
            UserApiHolder.request {
                this.setCommentRemind(apiParams)
            }
        } else {
            val params = HashMap<String, String>()
            params["obj_type"] = obj_type.toString()
            params["news_id"] = news_id.toString()
            params["notice_flag"] = if (!is_init_click) "0" else "1"
            UserApiHolder.request {
                this.setContentRemind(params)
            }
        }
    }
    val response: BaseResponse<Void>? = res.response
    val error = res.error
    // refreshing is cleared before any result is posted, whatever the outcome of the request.
    vm.refreshing.postValue(false)
    // False is posted on a request error, a missing body or a nonzero code (the answer has no data). The ids are
    // echoed so the observer can match the reply.
    if (error == null && response != null) {
        if (response.code == 0) {
            vm.noticeSettingsResult.postValue(Triple(true, comment_id, reply_id))
        } else {
            vm.noticeSettingsResult.postValue(Triple(false, comment_id, reply_id))
        }
    } else {
        vm.noticeSettingsResult.postValue(Triple(false, comment_id, reply_id))
    }
}
