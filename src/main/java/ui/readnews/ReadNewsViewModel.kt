/*
 * Loads the read-news list and clears read records through a NewsRepository built on the NewsDb
 * singleton. Each call runs on the IO dispatcher inside viewModelScope, so the work is cancelled
 * when the ViewModel is cleared. Results are posted to two LiveData fields for the UI to observe.
 */
package ui.readnews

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

class ReadNewsViewModel : ViewModel() {
    private val repository = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))

    val readNewsList = MutableLiveData<List<News>>()
    val markUnReadResult = MutableLiveData<Boolean>()

    /**
     * 加载已读新闻列表
     */
    fun loadReadNewList() {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            repository.getReadNewList().let {
                // A null or empty result is posted as a new empty list, so observers always
                // receive a non-null list.
                if (it.isNullOrEmpty()) {
                    readNewsList.postValue(arrayListOf())
                } else {
                    readNewsList.postValue(it)
                }
            }
        }
    }

    /**
     * 清除已读记录
     */
    fun markUnRead() {
        viewModelScope.launch(Dispatchers.IO) {
             repository.markUnReadNews()

            markUnReadResult.postValue(true)
        }
    }
}
