/*
 * Holds a news repository over the shared NewsDb, an Int-keyed news list cache, a list LiveData
 * and a four-thread dispatcher owned by this ViewModel.
 */
package app.ui.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.repository.NewsRepository
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

class NewsDbViewModel : ViewModel() {
    val newsRepository: NewsRepository
    var newsCache = LinkedHashMap<Int, List<News>>()
    val newsListLiveData = MutableLiveData<List<News>>()

    init {
        newsRepository = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))
    }

    /**
     * This must stay above dispatcher, because initializers run in declaration order. Read
     * earlier, it would be 0, which newFixedThreadPool rejects.
     */
    val poolSize = 4

    val dispatcher: ExecutorCoroutineDispatcher =
        Executors.newFixedThreadPool(poolSize).asCoroutineDispatcher()

    override fun onCleared() {
        super.onCleared()
        // Closing shuts down the pool, so dispatcher must not be used after onCleared.
        dispatcher.close()
    }
}
