/*
 * Backs a liked-content screen by loading pages of the user's likes and the full body of a single
 * item, publishing results through LiveData. loadFullContent picks a loader by object type, and
 * each loader runs on the IO dispatcher, so every update uses postValue. The news and post loaders
 * check the local repository first. Only on a miss do they raise loadingLive, call the network,
 * save the response and read it back from the repository. newsLive then carries the stored row, or
 * null on failure.
 */
package app.mycontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import request.RequestPolicy
import app.news.api.UserApiHolder
import app.news.repository.NewsRepository
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.talvodex.android.newstoday.network.req.FullNewsReq
import com.talvodex.android.newstoday.network.rsp.UserContent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyContentLikeViewModel : ViewModel() {
    /**
     * Built from the app-wide database instance, so cached items are shared with other users of
     * NewsDb.
     */
    val repository: NewsRepository = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))
    /**
     * First is the next page number, or -1 on any failure; second is that page's items, empty on
     * failure.
     */
    val userLikesLive = MutableLiveData<Pair<Int, List<UserContent>>>()
    val loadingLive = MutableLiveData<Boolean>()
    /**
     * Null tells observers the item could not be loaded.
     */
    val newsLive = MutableLiveData<News?>()

    /**
     * Post and Discuss types get their own loaders, and every other type is treated as a news
     * item.
     */
    fun loadFullContent(objType: Int, objId: Long) {
        if (objType == ObjTypeEnum.Post.type) {
            getUgcFullContentNews(objId)
        } else if (objType == ObjTypeEnum.Discuss.type) {
            viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) { ElectionFullContentNewsFetcher(this@MyContentLikeViewModel, objId)() }
        } else {
            getNewsFullContentNews(objId)
        }
    }

    private fun getNewsFullContentNews(objId: Long) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            var news = repository.getNewsById(objId)
            // A cached item is posted at once and loadingLive is never touched on this path.
            if (news != null) {
                newsLive.postValue(news)
            } else {
                loadingLive.postValue(true)
                // The policy's checker identifies CancellationException. onError clears loading
                // and posts null, so an observer waiting on newsLive is not left hanging.
                UserApiHolder.execute(UserApiHolder.requestFlow { getNewsInfo(FullNewsReq(objId)) }, RequestPolicy(enableCancellationCheck = true, checker = { e -> e is CancellationException }),
                    onError = {
                        loadingLive.postValue(false)
                        newsLive.postValue(null)
                    },
                    onSuccess = {
                        loadingLive.postValue(false)
                        val fullNewsRsp = it.news
                        if (fullNewsRsp == null) {
                            newsLive.postValue(null)
                            return@execute
                        }
                        fullNewsRsp.detailNewsSetContent()
                        repository.saveNews(fullNewsRsp)
                        news = repository.getNewsById(objId)
                        newsLive.postValue(news)
                    }
                )
            }
        }
    }

    private fun getUgcFullContentNews(objId: Long) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            var news = repository.getNewsById(objId)
            if (news != null) {
                newsLive.postValue(news)
            } else {
                loadingLive.postValue(true)
                // The post detail request sends the id as the string value of news_id.
                UserApiHolder.execute(UserApiHolder.requestFlow { getUgcDetail(hashMapOf("news_id" to objId.toString())) }, RequestPolicy(enableCancellationCheck = true, checker = { e -> e is CancellationException }),
                    onError = {
                        loadingLive.postValue(false)
                        newsLive.postValue(null)
                    },
                    onSuccess = {
                        loadingLive.postValue(false)
                        val ugcNewsRsp: News? = it.news
                        if (ugcNewsRsp == null) {
                            newsLive.postValue(null)
                            return@execute
                        }
                        ugcNewsRsp.objType = ObjTypeEnum.Post.type
                        repository.saveNews(ugcNewsRsp)
                        news = repository.getNewsById(ugcNewsRsp.newsId)
                        newsLive.postValue(news)
                    }
                )
            }
        }
    }

    fun getUserLikeList(pageNo: Int) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            val map = hashMapOf<String, String>("page_no" to pageNo.toString())
            // Example: pageNo 2 with code 0 and nextPage 3 posts (3, items), and a null list posts
            // (3, empty).
            val apiResult = UserApiHolder.request { getUserLikeList(map) }
            val data = apiResult.response
            // A transport error, a missing body and a non-zero code all post the same (-1, empty
            // list), so observers cannot tell them apart.
            if (apiResult.error != null || data == null) {
                userLikesLive.postValue(Pair(-1, emptyList()))
                return@launch
            }
            if (data.code == 0 && data.data != null) {
                val page = data.data
                userLikesLive.postValue(Pair(page.nextPage, page.list ?: emptyList()))
            } else {
                userLikesLive.postValue(Pair(-1, emptyList()))
            }
        }
    }
}
