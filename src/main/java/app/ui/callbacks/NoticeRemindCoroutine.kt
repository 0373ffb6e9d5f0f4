/*
 * Checks for notice reminders newer than the stored sequence. On success it saves the unread
 * count, stores the returned seq on the view model and then calls updateNoticeRemind. On error it
 * calls refreshNoticeRemind instead.
 */
package app.ui.callbacks

import app.detail.cover.AppDispatchers
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.network.req.NoticeReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import request.RequestPolicy
import java.util.concurrent.CancellationException

class NoticeRemindCoroutine(private val viewModel: NewsViewModel) {
    suspend fun run() {
        var seq = 0L
        try {
            // If the key is missing or reading fails, seq stays 0.
            seq = MMKV.defaultMMKV().decodeLong("check_notice_remind_seq")
        } catch (e: Exception) {
            e.toString()
        }

        val flow = UserApiHolder.requestFlow {
            val req = NoticeReq(seq, 0)
            checkRemind(req)
        }
        val policy = RequestPolicy(true) { it is CancellationException }

        UserApiHolder.execute(flow, policy, onError = {
            AppDispatchers.appScope.launch {
                refreshNoticeRemind(viewModel)
            }
        }) {
            val count = it.count
            try {
                MMKV.defaultMMKV().encode("unread_notice_count", count)
            } catch (e: Exception) {
                e.toString()
            }
            viewModel.noticeRemindSeq = it.seq
            viewModel.updateNoticeRemind()
        }
    }
}
