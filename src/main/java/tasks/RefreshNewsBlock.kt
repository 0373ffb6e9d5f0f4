package tasks

import app.news.repository.NewsRepository
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.ui.comment.NewsCommentActivity
import kotlinx.coroutines.CoroutineScope

/** Reads the composer's news again from the database (e.g. its comment count after a send). */
class RefreshNewsBlock(private val activity: NewsCommentActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val news = NewsRepository(NewsDb.getInstance(activity.applicationContext))
            .getNewsByNewsId(activity.newsId)
        if (news != null) activity.news = news
    }
}
