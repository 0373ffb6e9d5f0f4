package sync

import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.model.News

/**
 * Applies a like/share change made on another screen to a list's copy of the same news. The lists
 * copy the like and share counts and the liked state themselves; this carries over the comment
 * and read counts the event's news holds.
 */
object NewsEventSync {
    fun sync(event: LikeShareEvent, news: News) {
        news.commentCount = event.news.commentCount
        news.readCount = event.news.readCount
    }
}
