/*
 * Holds a NewsRepository and the LiveData fields a user-content screen observes: paged results as
 * (page index, items) pairs, a loading flag and a resolved News item. It defines no methods.
 */
package app.mycontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.news.repository.NewsRepository

import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.rsp.UserContent

class UserContentViewModel : ViewModel() {
    val repository = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))
    val userContentResult = MutableLiveData<Pair<Int, List<UserContent>>>()
    val isLoading = MutableLiveData<Boolean>()
    val newsResult = MutableLiveData<News>()
}
