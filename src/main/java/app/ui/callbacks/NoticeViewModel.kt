package app.ui.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.news.api.UserApiHolder
import app.news.repository.NewsRepository
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NoticeModel
import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.talvodex.android.newstoday.network.req.NoticeReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The reader's notices (replies, likes, mentions): the list page by page, opening the story a
 * notice is about, muting a notice's reminders and deleting a notice.
 */
class NoticeViewModel : ViewModel() {

    val newsRepository = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))

    /** True while a request runs that the screen shows a loading dialog for. */
    val refreshing = MutableLiveData<Boolean>()

    /** The story to open for a tapped notice; null when it could not be loaded. */
    val popNews = MutableLiveData<News?>()

    /** The notices loaded so far. */
    val noticeList = MutableLiveData<List<NoticeModel>>()

    /** A deletion's answer: the notice's id and whether it was deleted. */
    val noticeSettingPair = MutableLiveData<Pair<Long, Boolean>>()

    /** A reminder change's answer: whether it took, with the comment and reply ids. */
    val noticeSettingsResult = MutableLiveData<Triple<Boolean, Long, Long>>()

    /** Whether the notices were all cleared. */
    val settingsUpdated = MutableLiveData<Boolean>()

    /** The sequence the next page starts after (0 for the first page). */
    var updateTime = 0L

    /** Every notice loaded since the last refresh. */
    val notices = ArrayList<NoticeModel>()

    var hasMore = true

    /** Loads the page after updateTime for the notice type; the whole list is posted again. */
    suspend fun loadNotices(type: Int) {
        UserApiHolder.execute(
            UserApiHolder.requestFlow { queryRemind(NoticeReq(updateTime, type)) },
            onError = { noticeList.postValue(ArrayList(notices)) }
        ) { rsp ->
            val list = rsp.list ?: emptyList()
            hasMore = list.isNotEmpty() && rsp.seq != updateTime
            updateTime = rsp.seq
            list.forEach { notices.add(NoticeModel.NoticeItem(it)) }
            noticeList.postValue(ArrayList(notices))
        }
    }

    /** Loads the story (or discussion) a notice is about into popNews. */
    fun onNoticeClick(objType: Int, newsId: Long) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            if (objType == ObjTypeEnum.Discuss.type) {
                ElectionFullContentCoroutine(this@NoticeViewModel, newsId).run()
            } else {
                NewsFullContentCoroutine(this@NoticeViewModel, newsId).run()
            }
        }
    }

    /** Deletes the notice with this id; the answer goes to noticeSettingPair. */
    suspend fun deleteRemind(remindId: Long) {
        DeleteRemindCoroutine(this, remindId).run()
    }

    /** Deletes all of the reader's notices; the answer goes to settingsUpdated. */
    suspend fun clearNotices() {
        refreshing.postValue(true)
        val params = hashMapOf("remind_id" to "0", "delete_all" to "1")
        val (rsp, error) = UserApiHolder.request { deleteRemind(params) }
        refreshing.postValue(false)
        val ok = error == null && rsp != null && rsp.code == 0
        if (ok) {
            notices.clear()
        }
        settingsUpdated.postValue(ok)
    }

    /** Turns the reminders of a comment, reply or story on or off; the answer goes to noticeSettingsResult. */
    suspend fun setCommentRemind(
        commentId: Long,
        replyId: Long,
        remindType: Int,
        objType: Int,
        newsId: Long,
        isInitClick: Boolean,
    ) {
        setCommentRemindCoroutine(this, commentId, replyId, remindType, objType, newsId, isInitClick)
    }
}
