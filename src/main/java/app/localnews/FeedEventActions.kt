package app.localnews

import app.city.NewsFeedAdapter
import com.talvodex.android.newstoday.core.eventbus.AddCommentEvent
import com.talvodex.android.newstoday.core.eventbus.DelCommentEvent
import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.core.eventbus.NoInterestedEvent

/**
 * Bus events applied to the rows of a home feed page (Today, a history day, a category): a like
 * or share, an added or deleted comment, news the reader is not interested in.
 */
internal fun feedAdapterOf(owner: Any): NewsFeedAdapter? = when (owner) {
    is TodayNewsFragment -> owner.adapter
    is NorDailyFragment -> owner.newsAdapter
    is PreferenceNewsFragment -> owner.adapter
    else -> null
}

/** The like and share counts of the event's news go to its rows. */
class LikeShareCoroutine(
    private val owner: Any,
    private val event: LikeShareEvent,
    private val completion: Any? = null
) {
    fun invokeSuspend(result: Any) {
        feedAdapterOf(owner)?.updateNewsLike(event.news)
    }
}

/** A comment was added: its news's rows count one comment more. */
class AddCommentCoroutine(
    private val owner: Any,
    private val event: AddCommentEvent,
    private val completion: Any? = null
) {
    fun invokeSuspend(result: Any) {
        feedAdapterOf(owner)?.updateNewsComment(event.commentInfo.newId, 1)
    }
}

/** A comment was deleted: its news's rows count one comment less. */
class DelCommentCoroutine(
    private val owner: Any,
    private val event: DelCommentEvent,
    private val completion: Any? = null
) {
    fun invokeSuspend(result: Any) {
        feedAdapterOf(owner)?.updateNewsComment(event.newsId, -1)
    }
}

/** The reader is not interested in the event's news: its rows leave the Today list. */
class NoInterestedCoroutine(
    private val owner: Any,
    private val event: NoInterestedEvent,
    private val completion: Any? = null
) {
    fun invokeSuspend(result: Any) {
        feedAdapterOf(owner)?.removeNews(event.newsId)
    }
}

fun handleLikeShare(fragment: PreferenceNewsFragment, event: LikeShareEvent) =
    LikeShareCoroutine(fragment, event).invokeSuspend(Unit)

fun handleAddComment(fragment: PreferenceNewsFragment, event: AddCommentEvent) =
    AddCommentCoroutine(fragment, event).invokeSuspend(Unit)

fun handleDelComment(fragment: PreferenceNewsFragment, event: DelCommentEvent) =
    DelCommentCoroutine(fragment, event).invokeSuspend(Unit)

fun handleNoInterested(fragment: PreferenceNewsFragment, event: NoInterestedEvent) =
    NoInterestedCoroutine(fragment, event).invokeSuspend(Unit)
