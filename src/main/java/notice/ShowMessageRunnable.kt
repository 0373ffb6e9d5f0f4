package notice

import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import com.talvodex.android.newstoday.ui.home.NoticeFragment

/** Shows the notices screen's comments tab and opens the comments of the story [newsId]. */
class ShowMessageRunnable(
    private val fragment: NoticeFragment,
    private val newsId: Long
) : Runnable {
    override fun run() {
        fragment.binding?.pager?.setCurrentItem(3, false)
        val context = fragment.context ?: return
        CommentListActivity.start(context, ObjTypeEnum.New.type, newsId, false)
    }
}
