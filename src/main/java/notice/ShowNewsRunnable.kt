package notice

import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.talvodex.android.newstoday.ui.home.NoticeFragment

/** Shows the notices screen's first tab and opens the story [newsId] from it. */
class ShowNewsRunnable(
    private val fragment: NoticeFragment,
    private val newsId: Long
) : Runnable {
    override fun run() {
        fragment.binding?.pager?.setCurrentItem(0, false)
        fragment.firstFragment.viewModel.onNoticeClick(ObjTypeEnum.New.type, newsId)
    }
}
