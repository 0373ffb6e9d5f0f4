package offlinenews

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.repository.NewsRepository
import app.news.repository.deleteOfflineNews
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.NewsModel

/** The stories saved for offline reading (newest download first), and deleting them all. */
class OfflineNewsViewModel : ViewModel() {

    val repository = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))

    /** The saved stories as feed rows; posted again after each load. */
    val newsList = MutableLiveData<List<NewsModel>>()

    suspend fun loadOfflineNews() {
        val list = repository.getOfflineNewsList().map { NewsModel.CommonNewsItem(it) }
        newsList.postValue(list)
    }

    /** Deletes every saved story, then posts the (empty) list again. */
    suspend fun deleteAll() {
        repository.deleteOfflineNews()
        loadOfflineNews()
    }
}
