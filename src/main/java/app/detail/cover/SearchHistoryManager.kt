package app.detail.cover

import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb

/** The reader's past searches: the stories kept per search word (table search_news). */
object SearchHistoryManager {
    /** Forgets every past search. */
    suspend fun clear() {
        NewsDb.getInstance(NewsApplication.getInstance()).searchNewsDao().deleteAll()
    }
}
