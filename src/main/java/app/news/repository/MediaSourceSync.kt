package app.news.repository

import app.news.api.UserApiHolder
import app.news.api.UserSession
import app.news.repository2.MMKVNewsRepository
import com.talvodex.android.newstoday.core.eventbus.MediaTaskOverEvent
import com.talvodex.android.newstoday.model.NewsMedia
import com.talvodex.android.newstoday.network.req.SequenceFollowReq
import com.talvodex.android.newstoday.network.req.SequenceReq
import eventbus.postEvent

/**
 * Brings the server's publishers into news_media: every listed publisher (a stored one keeps its
 * follow state), then, for a signed-in user, the publishers the server has as followed. Posts
 * MediaTaskOverEvent (sticky) with the followed publishers. The publisher categories are cached
 * too (from the server at most once a day), for the lists that group publishers by them. Returns the server's list with the
 * stored follow state, or null when the list could not be fetched.
 */
suspend fun NewsRepository.syncMediaSources(): List<NewsMedia>? {
    val mediaResult = UserApiHolder.request { getMediaListBySequence(SequenceReq()) }
    val mediaResp = mediaResult.response
    if (mediaResp == null || !mediaResp.isCodeOk) {
        return null
    }
    val mediaList: List<NewsMedia> = mediaResp.data?.list ?: ArrayList()
    cacheMediaSource(mediaList)
    MMKVNewsRepository().getNewsMediaCategoryTopList(true)

    if (UserSession.getUser() != null) {
        val followResp = UserApiHolder.request { getFollowListBySequence(SequenceFollowReq()) }.response
        val followList = followResp?.data?.list
        if (followResp != null && followResp.isCodeOk && followList != null) {
            updateMediaSourceFollowInfo(followList)
        }
    }

    val followed = getAllMedia()
    postEvent(MediaTaskOverEvent(followed, followed.size), true)
    val followedIds = followed.map { it.mediaId }.toSet()
    mediaList.forEach { it.follow = if (it.mediaId in followedIds) 1 else 0 }
    return mediaList
}
