package newsdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.news.api.UserApiHolder
import app.news.api.UserSession
import com.talvodex.android.newstoday.model.ContinueNewsParameter
import com.talvodex.android.newstoday.model.DetailNewsReqRecord
import com.talvodex.android.newstoday.model.MediaDetailModel
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.req.CommonNewsIdReq
import com.talvodex.android.newstoday.network.req.FullNewsReq
import com.talvodex.android.newstoday.network.req.PageResponse
import com.talvodex.android.newstoday.network.req.PopRecommendNewsReq
import com.talvodex.android.newstoday.network.req.RecommendNewsReq
import com.talvodex.android.newstoday.weather.data.WeatherInfo
import app.detail.cover.AppDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.newsdetail.CheckFavorCoroutine
import app.newsdetail.CityNewsLoadJob
import app.newsdetail.ClearContinueReadCoroutine
import app.newsdetail.ContinueReadNewsLoader
import app.newsdetail.ContinueReadNewsLoader2
import app.newsdetail.ContinueReadPageLoader
import app.newsdetail.CityNewsFlowLambda
import app.newsdetail.DailyHistoryRequestLambda
import app.newsdetail.ElectionTopicRequestBlock
import app.newsdetail.LoadContinueReadNews6
import app.newsdetail.LoadContinueReadNews7
import app.newsdetail.LoadContinueReadNews8
import app.newsdetail.LoadContinueReadNewsCoroutine
import app.newsdetail.PreferenceRequestBlock
import app.newsdetail.RecommendRequestBlock
import app.newsdetail.TodayNewsRequestLambda
import app.newsdetail.TokenRequestBlock
import app.news.api.NewsApi
import com.talvodex.android.newstoday.network.req.CityNewsReq
import com.talvodex.android.newstoday.network.req.LoadParamBean
import com.talvodex.android.newstoday.network.rsp.BaseResponse
import kotlinx.coroutines.Deferred
import app.newsdetail.MarkNewsReadJob
import app.newsdetail.RecommendFromNetCoroutine
import app.newsdetail.RecommendNewsCoroutine
import app.pop.PopNewsManager
import request.RequestPolicy
import app.ui.callbacks.FollowViewModel
import java.util.ArrayList
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

class NewsDetailViewModel : FollowViewModel() {
    var lastTimestamp: Long = 0
    val headlineNews = MutableLiveData<List<News>>()
    val relatedNews = MutableLiveData<List<News>>()
    val continueNews = MutableLiveData<List<News>>()
    /**
     * Holds ids marked read in this screen's lifetime. Ids are added from markRead and read by IO
     * coroutines that filter continue lists. A copy-on-write list lets those filters iterate while
     * new ids are added without a ConcurrentModificationException.
     */
    private val readNewsIds: CopyOnWriteArrayList<Long> = CopyOnWriteArrayList()
    private var weatherInfo: WeatherInfo? = null
    /**
     * Not a count: favorNews posts 1 after collecting and 0 after uncollecting, while the server's
     * real count goes to UserSession.
     */
    val favorCount = MutableLiveData<Int?>()
    val favorStatus = MutableLiveData<Int?>()
    val newsDetail = MutableLiveData<News?>()
    val fullContentNews = MutableLiveData<News?>()
    val popupNews = MutableLiveData<News?>()
    var cachedNews: ArrayList<News> = arrayListOf()
    // ids of news that are left out when saving continue records
    private val filteredNewsIds: ArrayList<Long> = arrayListOf()
    val mediaItems: ArrayList<MediaDetailModel> = arrayListOf()
    val newsBuffer: ArrayList<News> = arrayListOf()

    /**
     * Clears mediaItems first, so a failed request or an empty list leaves it empty. On success it
     * adds one TopHeaderItem and then one MediaHeaderItem per entry, so three medias give four
     * items.
     */
    private suspend fun loadMediaList() {
        mediaItems.clear()
        val response = UserApiHolder.request { getTopMediaList() }
        val simpleResp = response.response
        val exception = response.error
        if (exception == null) {
            simpleResp?.data?.let { data ->
                if (data.list?.isNotEmpty() == true) {
                    data.list.toString()
                    data.list?.map { MediaDetailModel.MediaHeaderItem(it) }?.let { allMedias ->
                        mediaItems?.add(MediaDetailModel.TopHeaderItem())
                        mediaItems?.addAll(allMedias)
                    }
                }
            }
        }
        exception?.toString()
    }

    /**
     * Advances the caller's own req before sending, so repeated calls walk forward page by page; a
     * pageKey of 0 asks for page 1. On success the page list goes to continueNews, and the whole
     * page goes to RecommendFromNetCoroutine along with the same advanced req.
     */
    suspend fun requestRecommendNews(req: RecommendNewsReq, news: News, type: String?, keyWord: String?) {
        req.pageKey = req.pageKey + 1
        UserApiHolder.execute(UserApiHolder.requestFlow { getRecommendNews(req) }) {
            continueNews.postValue(it.list)
            RecommendFromNetCoroutine(this@NewsDetailViewModel, news, type, keyWord, req).invoke(it)
        }
    }

    /**
     * isFavor is the current state, not the wanted one: false sends collectNews, true sends
     * unCollectNews. A null newsId or objType returns before any coroutine starts.
     */
    fun favorNews(newsId: Long?, type: Int?, objType: Int?, isFavor: Boolean) {
        if (newsId == null)
            return
        if (objType == null)
            return
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
                if (!isFavor) {
                    UserApiHolder.execute(
                        UserApiHolder.requestFlow {
                            collectNews(
                                CommonNewsIdReq(
                                    newsId,
                                    objType,
                                ),
                            )
                        },
                    ) {
                        UserSession.updateFavorCount(it.favorCount)
                        favorCount.postValue(1)
                    }
                } else {
                    UserApiHolder.execute(
                        UserApiHolder.requestFlow {
                            unCollectNews(
                                CommonNewsIdReq(
                                    newsId,
                                    objType,
                                ),
                            )
                        },
                    ) {
                        UserSession.updateFavorCount(it.favorCount)
                        // The stored favourite is removed only when type is non-null, keyed by
                        // type as a string; otherwise only the server side changes.
                        type?.let { repository.deleteFavorNews(newsId, it.toString()) }
                        favorCount.postValue(0)
                    }
                }
        }
    }

    /**
     * forMainThread picks saveNews (stores the whole news) over updateNewsFullContent. Either way
     * detailNewsSetContent runs first, so the stored copy holds its result. A failed request posts
     * null so observers can tell failure apart; a success with no news posts nothing.
     */
    fun getFullContentNews(newsId: Long, forMainThread: Boolean) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            UserApiHolder.execute(
                UserApiHolder.requestFlow { getNewsInfo(FullNewsReq(newsId)) },
                RequestPolicy(true) { e -> e is CancellationException },
                {
                    // Posting null here is how observers of fullContentNews learn the request
                    // failed.
                    fullContentNews.postValue(null)
                },
            ) {
                it.news?.apply {
                    detailNewsSetContent()
                    if (forMainThread) repository.saveNews(this)
                    else repository.updateNewsFullContent(this)
                    fullContentNews.postValue(this)
                }
            }
        }
    }

    /**
     * A news missing from storage is posted as an empty News() instead of null, so newsDetail gets
     * a non-null value on each call.
     */
    fun getNewsById(newsId: Long) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            repository.getNewsByNewsId(newsId).let {
                if (it != null) newsDetail.postValue(it)
                else newsDetail.postValue(News())
            }
        }
    }

    fun getPopupRecommendNews(news: News) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            // The stored news ids go into the request along with the current news' id, category
            // and objType; the third argument is always 0.
            val id = repository.getNewsIds()
            id.toString()
            UserApiHolder.execute(
                UserApiHolder.requestFlow {
                    getPopupRecommendNews(
                        PopRecommendNewsReq(
                            news.newsId,
                            news.categoryId,
                            0,
                            id,
                            news.objType
                        )
                    )
                },
                RequestPolicy(true) { e -> e is CancellationException },
                {
                    it.toString()
                },
            ) {
                // PopNewsManager picks at most one item from the returned list under the "Detail"
                // tag; when it picks none, popupNews keeps its old value.
                val next = PopNewsManager.getPopRecommendNews(
                    it.list, "Detail"
                )
                if (next != null)
                    popupNews.postValue(next)

            }
        }
    }

    /**
     * First turns the page into stored news plus continue records, then reads the stored list
     * back, so relatedNews shows what storage holds, not the raw page. Example: stored page
     * [A(pushGroup 4), B, C] with B already read gives [C]; if the current news N is stored, the
     * post is [N, C].
     */
    suspend fun saveListAsContinueRecord(
        simpleResp: PageResponse<News>,
        parameter: ContinueNewsParameter,
        news: News?
    ) {
        simpleResp.list?.size
        parameter.toString()
        val continueRecord: List<DetailNewsReqRecord>? = simpleResp.list?.filter {
            !filteredNewsIds.contains(it.newsId)
        }?.map { news ->
            news.resetNewsId()
            news.type = parameter.newsSaveType
            // pushGroup 4 items are tagged "hot_comment"; the others get the city name for
            // post-discussion or city lists, else their mediaId as text.
            if (news.pushGroup == 4) {
                news.newsType = "hot_comment"
            } else {
                news.newsType = if (parameter.isPostDiscuss || parameter.conditionType == "city")
                    parameter.cityName
                else
                    news.mediaId.toString()
            }
            repository.saveNews(news)
            // Post-discussion and city lists key the record by cityName; all other lists key it by
            // newsSaveType.
            if (parameter.isPostDiscuss || parameter.conditionType == "city") DetailNewsReqRecord(news.newsId, parameter.currentNewsId, parameter.cityName) else DetailNewsReqRecord(
                news.newsId,
                parameter.currentNewsId,
                parameter.newsSaveType
            )
        }
        if (continueRecord != null) repository.insertContinueNewsRecord(continueRecord)
        val page = repository.getContinueReadNewsDetailSelf(parameter)
        // pushGroup 4 items are stored but never shown here, and any id in readNewsIds is dropped.
        val continueList = page.filterNot { it.pushGroup == 4 }
            .filter { it.newsId !in readNewsIds }
        val temp = arrayListOf<News>()
        temp.addAll(continueList)
        continueList.size
        // Without a current news the filtered list is posted as it stands, which is how
        // loadContinueReadNews reports a list with no further page.
        if (news == null) {
            continueList.size
            relatedNews.postValue(temp)
            return
        }
        var first: News? = null
        news.newsId
        first = repository.getNewsByNewsId(news.newsId)?.apply {
            continueList.size
            news.newsId
        }
        // If the current news is not in storage, the list is posted without it at the head.
        if (first != null) {
            first.run {
                if (temp.isNotEmpty()) {
                    try {
                        // The current news is put at the head only when the list is non-empty and
                        // does not already start with it. An empty list is posted empty, without
                        // the current news.
                        if (temp.first().pushGroup != 4 && temp.first().newsId != first!!.newsId) {
                            continueList.size
                            news.newsId
                            temp.add(0, first!!)
                        }
                    } catch (e: NoSuchElementException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        continueList.size
        relatedNews.postValue(temp)
    }

    /** Records that news was read, and when. */
    fun markRead(news: News) {
        // Added before the coroutine starts, so a continue list built right after already skips
        // this news even if MarkNewsReadJob has not finished.
        readNewsIds.add(news.newsId)
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            MarkNewsReadJob(this@NewsDetailViewModel, news).run()
        }
    }

    /** Asks the server whether the reader favoured the news; the answer goes to favorStatus. */
    fun checkFavor(newsId: Long?, newsType: Int) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            CheckFavorCoroutine(newsId, newsType, this@NewsDetailViewModel).invoke()
        }
    }

    /** Loads the news recommended after news (stored first, then from the server) into headlineNews. */
    fun loadRelatedNews(news: News) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            RecommendNewsCoroutine(this@NewsDetailViewModel, news, news.type, null, news.categoryId).invoke()
        }
    }

    /**
     * Continue reading from news, opened from a list: asks for the next page of that list (the
     * request and its paging follow parameter.conditionType, the list's kind) and stores it as the
     * continue records of news; the stored unread list goes to relatedNews. A list with no further
     * page posts what is stored.
     */
    fun loadContinueReadNews(news: News, parameter: ContinueNewsParameter, loadParam: LoadParamBean) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            // With no further page, no records come from the network; the stored list for
            // parameter is posted without the current news at its head.
            if (!loadParam.hasNext) {
                saveListAsContinueRecord(PageResponse(), parameter, null)
                return@launch
            }
            val vm = this@NewsDetailViewModel
            when (parameter.conditionType) {
                "preference" -> ContinueReadNewsLoader(newsPage { PreferenceRequestBlock(news, loadParam)(it) }, vm, parameter, loadParam).run()
                "dailyHistory" -> ContinueReadPageLoader(newsPage { DailyHistoryRequestLambda(loadParam)(it) }, vm, parameter, loadParam)()
                "today" -> ContinueReadNewsLoader2(
                    newsPage { TodayNewsRequestLambda("", loadParam.page, loadParam)(it) },
                    loadParam.page, vm, parameter, loadParam, loadParam.reqToken
                )()
                "election_schedule" -> LoadContinueReadNews6(newsPage { TokenRequestBlock(loadParam)(it) }, vm, parameter, loadParam).load()
                "election_schedule_detail" -> LoadContinueReadNews7(newsPage { ElectionTopicRequestBlock(loadParam)(it) }, vm, parameter, loadParam).load()
                "type_post" -> {
                    // A post with no realPostContent ends the coroutine and posts nothing, so
                    // relatedNews keeps its earlier value.
                    val content = news.realPostContent ?: return@launch
                    // The city request always asks page 1, with the list's reqToken.
                    val req = CityNewsReq(content.cityId, content.area3, loadParam.reqToken, 1)
                    LoadContinueReadNewsCoroutine(newsPage { CityNewsFlowLambda(parameter, content, req)(it) }, loadParam, vm, parameter, content, req)()
                }
                "type_election_discuss" -> {
                    val content = news.realElectionContent ?: return@launch
                    // Set before loading so saveListAsContinueRecord tags these news and records
                    // with this area.
                    parameter.cityName = content.area3
                    val req = CityNewsReq(content.cityId, content.area3, loadParam.reqToken, 1)
                    CityNewsLoadJob(UserApiHolder.requestFlow { getCityNews(req) }, loadParam, vm, parameter, content, req).run()
                }
                else -> {
                    // Any other list: the recommended news of an unnamed kind (6, as for related news).
                    val req = RecommendNewsReq(6, loadParam.page, 10)
                    LoadContinueReadNews8(newsPage { RecommendRequestBlock(req)(it) }, vm, parameter, loadParam).load()
                }
            }
        }
    }

    /**
     * Continue reading inside a list already stored: the unread news after parameter.currentNewsId
     * in the list kept for parameter.fromNewsId go to relatedNews (empty at its end).
     */
    fun loadNextContinueNews(parameter: ContinueNewsParameter) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            // The filter runs on a snapshot of readNewsIds taken at this moment; news marked read
            // later can still appear in this post.
            relatedNews.postValue(
                repository.getContinueReadNewsDetailSecond(parameter).filter { it.newsId !in readNewsIds }
            )
        }
    }

    /** A request block of the continue loaders (they answer one page of news). */
    @Suppress("UNCHECKED_CAST")
    private fun newsPage(block: (NewsApi) -> Any?) =
        UserApiHolder.requestFlow { block(it) as Deferred<BaseResponse<PageResponse<News>>> }

    /** Forgets the continue-reading records kept for parameter. */
    fun clearContinueRead(parameter: ContinueNewsParameter) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            ClearContinueReadCoroutine(this@NewsDetailViewModel, parameter).invoke()
        }
    }
}
