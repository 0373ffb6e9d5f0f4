/*
 * Pages election discussion posts from the search API into the local database, then publishes the
 * stored top page as list items. loadElectionPost sends a refresh request (refresh_mode 0) while
 * token is empty and a load-more request (refresh_mode 1) after that. Both paths end in
 * postDiscussNews, which also runs when the request fails. token and hasNextPage carry paging
 * state between calls. savePostNews must finish writing before postDiscussNews reads the rows
 * back.
 */
package election

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.model.election.ElectionNewType
import com.talvodex.android.newstoday.model.election.ElectionNews
import com.talvodex.android.newstoday.network.req.PageResponse
import app.detail.cover.AppDispatchers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ElectionPostViewModel : ViewModel() {

    /**
     * Lazy, so the database instance is fetched only on first use.
     */
    val dbLazy = lazy { NewsDb.getInstance(NewsApplication.getInstance()) }

    val postsLiveData = MutableLiveData<MutableList<NewsModel>>()

    private fun getNewsDb(): NewsDb {
        return dbLazy.value
    }

    var token = ""
    /**
     * Once a response comes back with an empty token this becomes false, and every later
     * loadElectionPost call returns at once; nothing in this class sets it back to true.
     */
    var hasNextPage = true
    public var loadJob: Job? = null

    private suspend fun postDiscussNews(
        pageResponse: PageResponse<News>?,
        topicId: Int?
    ) {

        if (pageResponse != null) {
            // An empty token marks the last page, and the previous token is left in place; a
            // non-empty token is kept for the next request.
            hasNextPage = if (TextUtils.isEmpty(pageResponse.token)) {
                false
            } else {
                token = pageResponse.token
                true
            }


            // 刚加载更多的内容
            if (!pageResponse.list.isNullOrEmpty()) {
                val count = pageResponse.list.size
                savePostNews(pageResponse.list, topicId)
            }
        }
        // 先把原有的数据放进去，再刷新下一页
        var totalList = mutableListOf<NewsModel>()

        // The posted list is read from the database, not taken from the response, so it holds
        // earlier pages as well; a null topicId uses the POST_DISCUSS type value as the key.
        val oldList = if (topicId == null) {
            getNewsDb().electionNewsDao().getTopPage(ElectionNewType.POST_DISCUSS.value)
        } else {
            getNewsDb().electionNewsDao().getTopPage(topicId)
        }

        oldList.forEach {
            totalList.add(NewsModel.ElectionDiscussItem(it))
        }


        var count = totalList.size

        // The bottom marker is added only when there are items and no further page, so an empty
        // result shows no footer.
        if (!totalList.isNullOrEmpty() && !hasNextPage) {
            totalList.add(NewsModel.BottomItem(""))
        }

        postsLiveData.postValue(totalList)
    }

    fun loadElectionPost(supportPart: String?, topicId: Int?) {

        if (!hasNextPage) {
            return
        }


        // A second call while a load is still running is ignored, so pages cannot interleave.
        if (loadJob != null && loadJob!!.isActive) {
            return
        }

        var mainScoped = viewModelScope
        // An empty token means no page has been received yet, so this branch is the first load or
        // refresh.
        if (TextUtils.isEmpty(token)) {
            loadJob =
                mainScoped.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
                    with(UserApiHolder) {
                        requestFlow {
                            searchElections(HashMap<String, Any>().apply {
                                this["token"] = token
                                if (null != supportPart) {
                                    this["support_part"] = supportPart
                                }
                                this["refresh_mode"] = 0
                            })
                        }.catch {
                            // On failure, hasNextPage and token stay unchanged and the cached rows
                            // are still posted.
                            postDiscussNews(null, topicId)
                        }.collectRequest {
                            // 刷新时先删除旧数据
                            if (topicId == null) {
                                // Stored rows for this key are deleted before the new page is
                                // saved, so a refresh replaces the list instead of adding to it.
                                getNewsDb().electionNewsDao()
                                    .deleteBefore(ElectionNewType.POST_DISCUSS.value)
                            } else {
                                getNewsDb().electionNewsDao().deleteBefore(topicId)
                            }
                            postDiscussNews(it, topicId)
                        }
                    }
                }
        } else {
            loadJob =
                mainScoped.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
                    with(UserApiHolder) {
                        requestFlow {
                            searchElections(HashMap<String, Any>().apply {
                                this["token"] = token
                                if (null != supportPart) {
                                    this["support_part"] = supportPart
                                }
                                this["refresh_mode"] = 1
                            })
                        }.catch {
                            postDiscussNews(null, topicId)
                        }.collectRequest {
                            postDiscussNews(it, topicId)
                        }
                    }
                }
        }

    }


    private suspend fun savePostNews(newsList: MutableList<News>, topic: Int?) {

        // Only items with electionContent get an ElectionNews link, but every item in newsList is
        // written to the news table below.
        val electionPost = newsList.filter {
            it.electionContent != null
        }
        val electionNews = mutableListOf<ElectionNews>()
        electionPost.forEach {
            // These fields are changed on the News objects themselves, so the rows inserted below
            // carry them.
            it.newsType = it.mediaId.toString()
            it.type = "follow"
            it.newsId = it.electionContent!!.newsId
            var e = if (topic == null) {
                ElectionNews(it.newsId, ElectionNewType.POST_DISCUSS.value)
            } else {
                ElectionNews(it.newsId, topic)
            }
            electionNews.add(e)

        }

        newsList.forEach {
            getNewsDb().newsDao().insertOrUpdate(it)
        }

        // The link rows carry the same key that postDiscussNews later reads with getTopPage.
        getNewsDb().electionNewsDao().insertAll(electionNews)

    }

}
