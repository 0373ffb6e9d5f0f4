package app.mycontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.news.repository.NewsRepository
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyContentPostViewModel : ViewModel() {

    val newsRepository = NewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE))
    /**
     * The first value is the next page number, or -1 when the load failed; the second is the
     * page's items.
     */
    val newsListLiveData = MutableLiveData<Pair<Int, List<News>>>()
    val refreshLiveData = MutableLiveData<Boolean>()
    val selectedNewsLiveData = MutableLiveData<News>()

    /** Loads the reader's own posts of that page (newsListLiveData). */
    fun getNetMyContentPostList(pageNo: Int) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            UserContentListLoader(this@MyContentPostViewModel, pageNo).load()
        }
    }

    /** Loads a post in full, stored copy first (selectedNewsLiveData; null when it failed). */
    fun getFullPostContent(newsId: Long) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            UgcFullContentLoader(this@MyContentPostViewModel, newsId).load()
        }
    }

    /** Loads an election discussion post in full, stored copy first (selectedNewsLiveData). */
    fun getFullElectionContent(newsId: Long) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            ElectionFullContentLoader(this@MyContentPostViewModel, newsId).load()
        }
    }
}
