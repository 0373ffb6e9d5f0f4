/*
 * Finds one recommended news item for a popup. It scans the candidates in order and returns the
 * first one already stored, or else saves the first one that no lookup finds and returns it
 * reloaded. A single mutex wraps every lookup and save.
 */
package app.pop

import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.news.repository.NewsRepository

object PopNewsManager {

    private val repository = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))

    /**
     * Holds each call's check-then-save sequence, so concurrent callers take turns through the
     * scan.
     */
    private val service = Mutex()

    suspend fun getPopRecommendNews(popRecommendList: List<News>?, scene: String): News? {
        service.withLock {
            if (popRecommendList.isNullOrEmpty()) return null
            for (news in popRecommendList) {
                val n = repository.getNewsByNewsId(news.newsId)
                if (n != null) {
                    return n
                }
                // A row found here but not by getNewsByNewsId makes the loop move on to the next
                // candidate.
                if (repository.db.newsDao().findNewsByDbId(news.newsId) != null) {
                    continue
                }

                // Tags the unsaved candidate and marks it shown before saving it. The result is
                // the stored copy, not this object.
                news.apply {
                    type = "pop_recommend"
                    newsType = news.mediaId.toString()
                    setShown(1)
                }
                repository.saveNews(news)
                return repository.getNewsByNewsId(news.newsId)
            }
            return null
        }
    }

}
