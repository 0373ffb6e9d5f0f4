/*
 * Sends follow or unfollow requests for a media source and spreads the result through the app.
 * markMediaFollow launches on the IO dispatcher and hands each response to collectFollow.
 * collectFollow saves the returned follow count on the session user, updates the repository's
 * follow state and posts true to followResult. It then posts a FollowEvent on the event bus and,
 * for follows only, reports the media name through MediaSourceEvent.
 */
package app.ui.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.core.eventbus.FollowEvent
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.network.event.MediaSourceEvent
import com.talvodex.android.newstoday.network.req.FollowMediaReq
import com.talvodex.android.newstoday.network.rsp.FollowMediaResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.news.api.UserApiHolder
import app.news.api.UserSession
import eventbus.EventBus
import eventbus.EventBusHolder
import app.detail.cover.AppDispatchers
import androidx.lifecycle.viewModelScope
import app.news.repository.NewsRepository
import app.news.repository.followMedia

open class FollowViewModel : ViewModel() {

    val repository = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))

    // 关注结果
    val followResult = MutableLiveData<Boolean>()

    /**
     * followStatus is 1 for follow and 0 for unfollow, as chosen by markMediaFollow.
     */
    private suspend fun collectFollow(resp: FollowMediaResp, mediaId: Int, followStatus: Int, position: Int) {
        
        val followCount = resp.getFollowCount()
        // 更新用户的关注数量
        val user = UserSession.getUser()
        // The count is stored only when a session user exists; with no user, the repository,
        // LiveData and event steps still run.
        if (user != null) {
            user.setFollowCount(followCount)
            UserSession.saveUser(user)
        }
        
        // 在仓库的调度器上更新关注状态
        repository.followMedia(mediaId, followStatus)
        
        followResult.postValue(true)
        
        // The event carries true when followStatus is 1, plus the caller's list position.
        val followEvent = FollowEvent(mediaId, followStatus == 1, position)
        // The bus is read through a nullable cast, so when no bus is held the post is skipped.
        val messageBus = EventBusHolder.get() as EventBus?
        if (messageBus != null) {
            messageBus.channel(false).post(FollowEvent::class.java.name, followEvent)
        }

        // Handle follow event
        onEventFollowEvent(followStatus, mediaId)
    }

    /**
     * 收藏或取消收藏
     */
    fun markMediaFollow(mediaId: Int, favoriteState: Int,pos:Int) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            with(UserApiHolder) {
                // A favoriteState of 0 sends followMedia; any other value, such as 1, sends
                // unfollowMedia.
                if (favoriteState == 0) {
                    // 添加关注
                    requestFlow {
                        followMedia(FollowMediaReq(mediaId))
                    }.let { flow -> execute(flow) { resp ->
                        collectFollow(resp, mediaId, 1, pos) }
                    }
                } else {
                    // 取消关注
                    requestFlow {
                        unfollowMedia(FollowMediaReq(mediaId))
                    }.let { flow -> execute(flow) { resp ->
                        collectFollow(resp, mediaId, 0, pos) }
                    }
                }
            }
        }
    }

    /**
     * Only status 1 triggers the media lookup, and a null result from getMediaInfo reports
     * nothing.
     */
    suspend fun onEventFollowEvent(status: Int, id: Int) {
        if (status == 1) {
            // Handle follow event
            val newsMedia = repository.getMediaInfo(id)
            if (newsMedia != null) {
                MediaSourceEvent.onMediaSourceEvent(listOf(newsMedia.mediaName))
            }
        }
    }

}
