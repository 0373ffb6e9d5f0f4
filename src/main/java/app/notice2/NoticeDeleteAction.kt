/*
 * Deletes the notice captured at construction, not the `invoke` argument, by launching the view
 * model's `deleteRemind` with its id in the view model's scope.
 */
package app.notice2

import androidx.lifecycle.viewModelScope
import com.talvodex.android.newstoday.model.Notice
import kotlinx.coroutines.launch

class NoticeDeleteAction(val fragment: NoticeListFragment, val notice: Notice) : Function1<Notice, Unit> {
    override fun invoke(p1: Notice) {
        val noticeViewModel = fragment.viewModel;
        val id = notice.id
        noticeViewModel.viewModelScope.launch {
            noticeViewModel.deleteRemind(id)
        }
    }
}
