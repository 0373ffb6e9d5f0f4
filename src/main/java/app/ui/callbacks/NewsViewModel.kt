package app.ui.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.location.CityLocator
import app.news.api.NewsApi
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.model.DailyHistoryNews
import com.talvodex.android.newstoday.model.TodayNews
import com.talvodex.android.newstoday.model.MediaDetailModel
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsLiveData
import com.talvodex.android.newstoday.model.NewsMedia
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.model.ext.PairMediatorLiveData
import com.talvodex.android.newstoday.network.req.DailyHistoryNewsReq
import com.talvodex.android.newstoday.network.req.ForyouNewsReq
import com.talvodex.android.newstoday.network.req.LocalNewsReq
import com.talvodex.android.newstoday.network.req.NewestReq2
import com.talvodex.android.newstoday.network.req.LoadParamBean
import com.talvodex.android.newstoday.network.req.PageReq
import com.talvodex.android.newstoday.network.req.PageResponse
import com.talvodex.android.newstoday.network.req.PreferenceNewsReq
import com.talvodex.android.newstoday.network.req.TodayNewsReq
import com.talvodex.android.newstoday.network.rsp.BaseResponse
import com.talvodex.android.newstoday.network.rsp.NewsCategory
import com.talvodex.android.newstoday.weather.data.WeatherInfo
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.news.repository2.MMKVWeatherRepository
import com.talvodex.android.newstoday.network.req.CityReq
import com.talvodex.android.newstoday.network.req.CityNewsReq
import com.talvodex.android.newstoday.network.rsp.ConsumeCategory
import com.talvodex.android.newstoday.network.rsp.LocalService
import dalrovio.LocalDalroVioRepository
import com.talvodex.android.newstoday.model.deeplink.DeepLinkData
import com.tencent.mmkv.MMKV
import util.GsonUtil

/**
 * The home feeds' view model (fragments also know it as DailyHistoryViewModel): one list per
 * feed, each loaded from the news server a page at a time.
 *
 * Every answer is posted as a [NewsLiveData]: after a page with news it carries all rows loaded
 * so far, after a page with none an empty list (the fragments then only refresh their footer).
 * When the server says there is no next page, a load-more asks nothing and posts an empty list.
 * A failed call is retried [MAX_RETRY] times after [retryDelay]; after that the list falls back to
 * the rows the database keeps for it, marked noNetWork.
 */
open class NewsViewModel : FollowViewModel() {

    /** Paging state of one feed. */
    private class Feed {
        var token = ""
        var page = 1
        var hasNext = true
        val rows = ArrayList<NewsModel>()
        var job: Job? = null

        @Synchronized
        fun reset() {
            job?.cancel()
            token = ""
            page = 1
            hasNext = true
            rows.clear()
        }
    }

    // For You, a category, a history day, a city or a topic: the feed of this instance.
    val newsLiveData = MutableLiveData<NewsLiveData>()

    // Today tab of the home screen.
    val todayNews = MutableLiveData<NewsLiveData>()

    // Following tab: its news and the followed-media row above them.
    val liveNews = MutableLiveData<NewsLiveData>()
    val followMediaLiveData = MutableLiveData<NewsModel.FollowMediaItem>()
    val feedResult = PairMediatorLiveData(liveNews, followMediaLiveData)

    // Sources recommended on the empty Following page, and that page's state.
    val mediaList = MutableLiveData<List<NewsMedia>>()
    val emptyState = MutableLiveData<Boolean>()

    // The special topic the news tab shows a Topic page for (its deep-link data), "" for none.
    private val categoryLiveData = MutableLiveData<String>()

    fun getCategoryLiveData(): LiveData<String> = categoryLiveData

    fun postCategoryData(data: String) {
        categoryLiveData.postValue(data)
    }

    // Sources shown above For You and Today.
    val headerMedia = ArrayList<MediaDetailModel>()

    // Weather card of the Today tab: the current weather and its news.
    var weather: WeatherInfo? = null
    val weatherNews = ArrayList<News>()

    var retryCount = 0
    var forYouRetryCount = 0
    var headLinesRetryCount = 0
    var localRetryCount = 0
    var preferenceRetryCount = 0
    val retryDelay = 1000L
    val baseRetryDelay = retryDelay

    var localLoaded = false
    var followLoaded = false
    var isDailyHistoryLoaded = false
    var isLoading = false

    /** Paging token of the history day on show, handed on to the article page. */
    var loadType = ""

    private val forYou = Feed()
    private val today = Feed()
    private val history = Feed()
    private val preference = Feed()
    private val follow = Feed()
    private val local = Feed()
    private val headlines = Feed()
    private val city = Feed()

    private var historyTime = 0L
    private var historyIndex = 0
    private var category: NewsCategory? = null

    /** For You: 0 loads the first page again, any other position the next page. */
    fun loadNews(position: Int) {
        if (position == 0) {
            forYou.reset()
            loadHeaderMedia()
        }
        load(forYou, newsLiveData, { forYouRetryCount }, { RetryForYouNewsAction(this, position).run() },
            { repository.getCachedForyouNews() }, onSuccess = { forYouRetryCount = 0 }) {
            getForYouNews(ForyouNewsReq(forYou.token))
        }
    }

    /** A category feed; loadKey is the page to load (1 starts the list again). */
    fun loadNews(category: NewsCategory, loadKey: Int) {
        if (loadKey <= 1 || this.category?.id != category.id) {
            preference.reset()
        }
        this.category = category
        load(preference, newsLiveData, { preferenceRetryCount },
            { RetryPreferenceNewsAction(this, category, loadKey).run() },
            { repository.getPreferenceNews(false, category.id.toString()) }, onSuccess = { preferenceRetryCount = 0 }) {
            getPreferenceNews(PreferenceNewsReq(category.id, preference.page, PAGE_SIZE))
        }
    }

    /** Today tab: index 0 loads the first page again, any other index the next page. */
    fun loadTodayNews(index: Int) {
        if (index == 0) {
            today.reset()
        }
        load(today, todayNews, { retryCount }, null, { emptyList() }, onPage = { list ->
            // Stored as today's news (a first page replaces them), which the news widgets show.
            if (today.page == 1) repository.cleanTodayNews()
            list.forEach { repository.saveNews(it) }
            repository.insertTodayNews(list.map { TodayNews(it.newsId, today.page) })
        }) {
            getDailyTopNews(TodayNewsReq("", today.page, today.token))
        }
    }

    /**
     * One history day: mode 0 loads its first page again, any other mode the next page. A failed
     * load shows the day's stored news.
     */
    fun requestNews(time: Long, index: Int, mode: Int) {
        if (mode == 0 || time != historyTime) {
            history.reset()
        }
        historyTime = time
        historyIndex = index
        load(history, newsLiveData, { retryCount }, { retryDailyHistoryCoroutine(time, index, mode) }, null,
            onCacheMiss = { DailyHistoryNewsLoader(this, time, NewsLiveData()).run() },
            onSuccess = { retryCount = 0 },
            onPage = { list ->
                loadType = history.token
                list.forEach { repository.saveNews(it) }
                repository.insertDailyHistoryNews(list.map { DailyHistoryNews(it.newsId, time) })
            }) {
            getDailyHistoryNews(DailyHistoryNewsReq(time, history.token, index))
        }
    }

    /** Following: the first page again. */
    fun loadFirstPage() {
        follow.reset()
        loadPage(1)
    }

    /** Following: the given page (1 starts the list again, with the followed-sources row). */
    fun loadPage(pageIndex: Int) {
        if (pageIndex <= 1) {
            follow.reset()
            viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
                val followed = repository.getAllMedia()
                followMediaLiveData.postValue(NewsModel.FollowMediaItem(followed, followed.size))
            }
        }
        load(follow, liveNews, { retryCount }, null, null,
            onCacheMiss = { loadFollowNews(NewsLiveData()) }) {
            getFollowNews(PageReq(follow.page, PAGE_SIZE))
        }
    }

    /** Starts a fresh Following load: the list is empty until its first page comes. */
    fun startLoad() {
        follow.reset()
    }

    /** Sources to recommend on the empty Following page. */
    fun fetchFollowPreviewForHot() {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            val res = UserApiHolder.request { getTopMediaList() }
            val list = res.response?.data?.list
            if (res.error == null && list != null) {
                mediaList.postValue(list)
            } else {
                mediaList.postValue(repository.getAllMedia())
            }
        }
    }

    /** The city feed of the Local tab: 0 loads the first page again, any other position the next. */
    fun loadLocalNews(position: Int) {
        if (position == 0) {
            local.reset()
        }
        load(local, newsLiveData, { localRetryCount }, { RetryLocalNewsAction(this, position).run() }, null,
            onSuccess = { localRetryCount = 0 },
            onCacheMiss = { LocalNewsLoadAction(this, NewsLiveData()).invoke() }) {
            getLocalNews(LocalNewsReq(CityLocator.getServiceCityId(), local.token))
        }
    }

    /**
     * A followed city's feed (cityId, cityName): 0 loads the first page again, any other position
     * the next page.
     */
    fun loadCityNews(cityId: String, cityName: String, position: Int) {
        if (position == 0) {
            city.reset()
        }
        load(city, newsLiveData, { localRetryCount }, null, null) {
            getCityNews(CityNewsReq(cityId, cityName, city.token, if (position == 0) 0 else 1))
        }
    }

    /** Latest news: 0 loads the first page again, any other position the next page. */
    fun loadHeadLinesNews(position: Int) {
        if (position == 0) {
            headlines.reset()
        }
        load(headlines, newsLiveData, { headLinesRetryCount }, { RetryHeadLinesNewsAction(this, position).run() },
            { repository.getHeadlinesCacheNews() }, onSuccess = { headLinesRetryCount = 0 }) {
            getNewestNews(NewestReq2(headlines.token))
        }
    }

    /**
     * The paging of the home feed a tap came from (its page name: "Today", "Foryou", "Local",
     * "Headlines"), handed on to the article page, whose continue list goes on with the feed's
     * next page.
     */
    fun feedParam(from: String): LoadParamBean {
        val feed = when (from) {
            "Today" -> today
            "Local" -> local
            "Headlines" -> headlines
            else -> forYou
        }
        return LoadParamBean(feed.token, feed.page, 0L).apply { hasNext = feed.hasNext }
    }

    /** The city changed: the weather of the old city no longer applies. */
    fun onLocationChanged() {
        weather = null
        weatherNews.clear()
        local.reset()
    }

    private fun loadHeaderMedia() {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            val res = UserApiHolder.request { getTopMediaList() }
            val list = res.response?.data?.list ?: return@launch
            headerMedia.clear()
            list.forEach { headerMedia.add(MediaDetailModel.MediaHeaderItem(it)) }
        }
    }

    /**
     * Loads the next page of [feed] and posts the answer on [target]. [retries] gives the number
     * of retries made so far and [retry] makes one; [cache] gives the stored rows shown when the
     * network fails, or [onCacheMiss] posts them itself.
     */
    private fun load(
        feed: Feed,
        target: MutableLiveData<NewsLiveData>,
        retries: () -> Int,
        retry: (suspend () -> Unit)?,
        cache: (suspend () -> List<News>)?,
        onCacheMiss: (suspend () -> Unit)? = null,
        onSuccess: () -> Unit = {},
        onPage: (suspend (List<News>) -> Unit)? = null,
        call: suspend NewsApi.() -> Deferred<BaseResponse<PageResponse<News>>>,
    ) {
        if (feed.rows.isNotEmpty() && !feed.hasNext) {
            // The server said this was the last page: nothing more to ask for.
            target.postValue(NewsLiveData().apply {
                loadKey = feed.page
                news = ArrayList()
            })
            return
        }
        feed.job?.cancel()
        isLoading = true
        feed.job = viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            val res = UserApiHolder.request { call().await() }
            val body = res.response
            val page = body?.data
            if (res.error != null || body == null || body.code != 0 || page == null) {
                if (retry != null && retries() < MAX_RETRY) {
                    retry()
                    return@launch
                }
                isLoading = false
                if (feed.rows.isNotEmpty()) {
                    target.postValue(NewsLiveData().apply {
                        loadKey = feed.page
                        noNetWork = true
                        news = ArrayList()
                    })
                } else if (onCacheMiss != null) {
                    onCacheMiss()
                } else {
                    val stored = cache?.invoke() ?: emptyList()
                    target.postValue(NewsLiveData().apply {
                        loadKey = feed.page
                        noNetWork = true
                        news = stored.mapTo(ArrayList()) { NewsModel.CommonNewsItem(it) }
                    })
                }
                return@launch
            }
            onSuccess()
            val list = page.list ?: emptyList()
            synchronized(feed) {
                if (!isActive) return@launch
                feed.token = page.token ?: ""
            }
            onPage?.invoke(list)
            synchronized(feed) {
                if (!isActive) return@launch
                feed.hasNext = feed.token.isNotEmpty() || page.nextPage > feed.page
                feed.page = if (page.nextPage > feed.page) page.nextPage else feed.page + 1
                val known = feed.rows.mapNotNullTo(HashSet()) { (it as? NewsModel.CommonNewsItem)?.news?.newsId }
                val fresh = list.filter { known.add(it.newsId) }
                feed.rows.addAll(fresh.map { NewsModel.CommonNewsItem(it) })
                isLoading = false
                target.postValue(NewsLiveData().apply {
                    loadKey = feed.page
                    news = if (fresh.isEmpty()) ArrayList() else ArrayList(feed.rows)
                })
            }
        }
    }

    // The special topic page (a series of news on one topic, named by a deep link): all its rows
    // loaded so far.
    val newsData = MutableLiveData<List<NewsModel>>()
    private val special = Feed()
    private var specialId = ""

    /** The special topic page: its first page again. */
    fun refresh() {
        special.reset()
        loadSpecial()
    }

    /** The special topic page after a failed load: its first page again. */
    fun reload() = refresh()

    /** The special topic page: its next page (nothing when the server said there is none). */
    fun loadSpecial() {
        if (special.rows.isNotEmpty() && !special.hasNext) return
        if (specialId.isEmpty()) {
            val json = try {
                MMKV.defaultMMKV().decodeString("deeplink_intent_data").orEmpty()
            } catch (e: Exception) {
                ""
            }
            specialId = try {
                GsonUtil.getGson().fromJson(json, DeepLinkData::class.java)?.parameterMap?.get("specialId").orEmpty()
            } catch (e: Exception) {
                ""
            }
        }
        special.job?.cancel()
        special.job = viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            val params = hashMapOf<String, Any>("special_id" to specialId, "token" to special.token, "page" to special.page)
            val page = UserApiHolder.request { getSpecialNews(params).await() }.response?.data
            if (page != null) {
                special.token = page.token ?: ""
                special.hasNext = special.token.isNotEmpty() || page.nextPage > special.page
                special.page = if (page.nextPage > 0) page.nextPage else special.page + 1
                val known = special.rows.mapNotNullTo(HashSet()) { (it as? NewsModel.CommonNewsItem)?.news?.newsId }
                (page.list ?: emptyList()).filter { known.add(it.newsId) }
                    .forEach { special.rows.add(NewsModel.CommonNewsItem(it)) }
            }
            newsData.postValue(ArrayList(special.rows))
        }
    }

    // The Local tab's header: the city's weather and forecast, its services and its offer
    // categories. localNews is posted after each header load (true when the network answered),
    // localTabs once the followed cities are known.
    val localNews = MutableLiveData<Boolean>()
    val localTabs = MutableLiveData<Boolean>()
    var localServices: List<LocalService>? = null
    val consumeCategories = ArrayList<ConsumeCategory>()
    val weatherHeaders = ArrayList<WeatherInfo>()

    /** Services of the city last loaded, kept while the city stays the same. */
    val cachedServices = ArrayList<LocalService>()

    /**
     * Loads the Local tab's header for the current city: services and offer categories from the
     * server (the services kept in cachedServices answer when the server does not), the weather
     * from the weather store, then the followed cities.
     */
    suspend fun loadWeatherAndServices() {
        val req = CityReq(CityLocator.getCityStateName(), CityLocator.getServiceCityId())
        val services = UserApiHolder.request { fetchLocalServices(req) }.response
        val serviceList = services?.data?.list
        if (services != null && services.isCodeOk && serviceList != null) {
            cachedServices.clear()
            cachedServices.addAll(serviceList)
        }
        localServices = if (cachedServices.isEmpty()) null else ArrayList(cachedServices)
        val categories = UserApiHolder.request { fetchConsumeCategories(req) }.response?.data?.list
        consumeCategories.clear()
        if (categories != null) consumeCategories.addAll(categories)
        cacheWeather()
        localNews.postValue(services != null && services.isCodeOk)
        LocalDalroVioRepository.getFollowFromNet()
        localTabs.postValue(true)
    }

    /** The weather of the city from the weather store: today's and the coming days'. */
    suspend fun cacheWeather() {
        weather = MMKVWeatherRepository.getCurrentWeather()
        val next = MMKVWeatherRepository.getNextWeather()
        weatherHeaders.clear()
        weatherHeaders.addAll(next)
    }

    /** The news a deep link names, once it is found (see checkDeepLinkCoroutine). */
    val deepLinkNews = MutableLiveData<News?>()

    /** Sequence of the last notice check, and the unread-notice count after each check. */
    var noticeRemindSeq = 0L
    val noticeRemind = MutableLiveData<Int>()

    /** Posts the unread-notice count the last check stored. */
    fun updateNoticeRemind() {
        val count = try {
            MMKV.defaultMMKV().decodeInt("unread_notice_count", 0)
        } catch (e: Exception) {
            0
        }
        noticeRemind.postValue(count)
    }

    companion object {
        const val PAGE_SIZE = 20
        const val MAX_RETRY = 2
    }
}

/** The notice check failed: the count stored by the last check stays on show. */
suspend fun refreshNoticeRemind(viewModel: NewsViewModel) {
    NoticeRemindCoroutine2(viewModel).run()
}

/** The fragments' name for the home feeds' view model. */
typealias DailyHistoryViewModel = NewsViewModel
