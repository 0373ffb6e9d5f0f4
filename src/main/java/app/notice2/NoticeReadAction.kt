/*
 * Sends a remind setting for the notice captured at construction, ignoring the `invoke` argument.
 * It passes that notice's comment, reply, type, object and news ids to `setCommentRemind` in the
 * view model's scope, together with the inverse of its `isOpenNotify`.
 */
package app.notice2

import androidx.lifecycle.viewModelScope
import com.talvodex.android.newstoday.model.Notice
import kotlinx.coroutines.launch

class NoticeReadAction(val fragment: NoticeListFragment, val notice: Notice) : Function1<Notice, Unit> {
    override fun invoke(p1: Notice) {
        val noticeViewModel = fragment.viewModel;
        val noticeType = notice.type
        val objType = notice.objType
        val newsId = notice.newsId
        val commentId = notice.commentId
        val replyId = notice.replyId
        val openNotify = !notice.isOpenNotify
        noticeViewModel.viewModelScope.launch {
            noticeViewModel.setCommentRemind(
                commentId, replyId, noticeType, objType, newsId, openNotify
            )
        }
    }
}
