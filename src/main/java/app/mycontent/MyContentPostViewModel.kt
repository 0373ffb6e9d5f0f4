package app.mycontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.repository.NewsRepository
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News

class MyContentPostViewModel : ViewModel() {

    val newsRepository = NewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE))
    /**
     * The first value is the next page number, or -1 when the load failed; the second is the
     * page's items.
     */
    val newsListLiveData = MutableLiveData<Pair<Int, List<News>>>()
    val refreshLiveData = MutableLiveData<Boolean>()
    val selectedNewsLiveData = MutableLiveData<News>()
}
