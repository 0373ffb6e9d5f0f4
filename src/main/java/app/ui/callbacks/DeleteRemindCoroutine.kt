package app.ui.callbacks

import app.news.api.UserApiHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteRemindCoroutine(
    private val viewModel: NoticeViewModel,
    private val remindId: Long
) {

    suspend fun run() {
        viewModel.refreshing.postValue(true)

        val ret = withContext(Dispatchers.IO) {
            val map = HashMap<String, String>()
            map["remind_id"] = remindId.toString()
            map["delete_all"] = "0"
            UserApiHolder.request { api -> api.deleteRemind(map) }
        }
        val result = ret.response
        val error = ret.error
        // refreshing is cleared before the outcome is posted, on both the success and failure
        // paths.
        viewModel.refreshing.postValue(false)
        // Posts true only when code is 0 (the answer carries no data). A network error, an empty response
        // or any other code posts false for this remindId.
        if (error != null || result == null) {
            viewModel.noticeSettingPair.postValue(Pair(remindId, false))
        } else {
            if (result.code == 0) {
                viewModel.noticeSettingPair.postValue(Pair(remindId, true))
            } else {
                viewModel.noticeSettingPair.postValue(Pair(remindId, false))
            }
        }
    }
}
