/*
 * Fetches morning/evening and hot news from the user API, saves them through NewsRepository and
 * the NewsDb DAO, and records the ids it returns as lists in MmkvStore. Category lists come from
 * one of three sources. The network is asked at most once per 24 hours, tracked by a stored
 * timestamp. Otherwise they come from an MMKV cache kept as a count key plus numbered JSON
 * entries. If that cache is empty or unreadable, they come from bundled local category JSON
 * filtered by the selected country and then written back to the cache. Callers pass ArrayLists
 * that are filled in place; passing null skips that kind of category.
 */
package app.news.repository2

import android.text.TextUtils
import util.GsonUtil
import app.detail.cover.LocalCategoryJson
import app.detail.cover.MmkvStore
import app.news.api.UserApiHolder
import app.news.api.UserSession
import app.news.repository.NewsRepository
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.rsp.NewsCategoriesLocal
import com.talvodex.android.newstoday.network.rsp.NewsCategory
import com.talvodex.android.newstoday.network.rsp.NewsTopCategory
import com.tencent.mmkv.MMKV
import com.google.gson.reflect.TypeToken
import app.detail.cover.ErrorReporter

/**
 * Holds no state of its own besides the database handles, so each call reads MMKV and the database
 * afresh.
 */
class MMKVNewsRepository {
    private val newsDb = NewsDb.getInstance(NewsApplication.getContext())
    /**
     * Wraps the same NewsDb instance that getTopNews uses directly through newsDb.newsDao().
     */
    private val newsDao: NewsRepository = NewsRepository(newsDb)
    
    // 获取晨晚报
    suspend fun getMorningNews(): List<News>? {
        // A request error and a missing response are treated alike; both return null without
        // touching the stored id list.
        val response = UserApiHolder.request {
            it.getMorningPaper()
        }
        
        if (response.error != null || response.response == null) {
            return null
        }
        
        val newsList = response.response!!.data?.list
        if (newsList.isNullOrEmpty()) {
            return null
        }

        val result = mutableListOf<News>()
        val morningNewsIds = mutableListOf<Long>()
        
        // 只处理前三条
        newsList.forEachIndexed{ index,it->
            if (index >= 3) return@forEachIndexed
            // Each item is saved first and then read back by newsId, so the returned objects are
            // the stored rows, not the network objects.
            newsDao.saveNews(it)
            val news = newsDao.getNewsByNewsId(it.newsId)
            if (news != null) {
                result.add(news)
                // Only items that read back non-null are returned and recorded, so the saved id
                // list can hold fewer than three ids.
                morningNewsIds.add(news.newsId)
            }
        }
        
        // 使用 MmkvStore 保存晨晚报 ID 列表
        MmkvStore.putList("morning_night_news", morningNewsIds)
        
        return result
    }
    
    // 获取新闻分类
    suspend fun getNewsMediaCategoryList(fromNet: Boolean): List<NewsCategory> {
        // The result list starts empty and is returned empty when the chosen source yields
        // nothing.
        val list = ArrayList<NewsCategory>()
        if (fromNet) {
            // No fallback to the cache here: if the daily throttle or a failed request makes the
            // network call return false, the list stays empty.
            getNewsMediaCategoryFromNet(null, list)
        } else {
            loadNewsCategories(null, list)
        }
        return list
    }
    
    // 根据ID获取分类
    fun getNewsCategoryById(id: Int): NewsCategory? {
        // Always reads the local sources, never the network.
        val categories = ArrayList<NewsCategory>()
        loadNewsCategories(null, categories)
        // findLast means that if two cached categories share an id, the later one is returned.
        return categories.findLast { it.id == id }
    }
    
    // 根据ID列表获取分类
    fun getNewsCategoriesByIds(ids: List<Int>): List<NewsCategory> {
        val list = ArrayList<NewsCategory>()
        loadNewsCategories(null, list)
        
        val result = ArrayList<NewsCategory>()
        // The result follows the order of ids, repeats a category for a repeated id and skips ids
        // with no cached match.
        ids.forEach { id ->
            list.filter { it.id == id }.let {
                result.addAll(it)
            }
        }
        result.toString()
        
        return result
    }
    
    // 获取热门新闻
    suspend fun getTopNews(): List<News>? {
        val response = UserApiHolder.request {
            it.getHotNews(hashMapOf("token" to "", "scene" to 0))
        }
        
        if (response.error != null || response.response == null) {
            return null
        }
        
        val newsList = response.response!!.data?.list

        
        // Snapshot of every stored news row, taken once before the loop. Only rows stored before
        // this call are skipped, including ones saved by getMorningNews.
        val array = newsDb.newsDao().getAllNewsList()

        if (newsList.isNullOrEmpty()) {
            return null
        }

        val result = mutableListOf<News>()
        val hotNewsIds = mutableListOf<Long>()
        var count = 0
        
        // The index is not used. Selection goes by count, so already stored items do not use up
        // any of the three slots.
        newsList.forEachIndexed { index,it->
            if (array.any { news -> news.newsId == it.newsId }) {
                return@forEachIndexed
            }

            // Once three items have been stored, the rest of the list is still iterated but
            // ignored.
            if (count < 3) {
                // Marks the item as a hot item before it is written, so the stored row carries the
                // type.
                it.type = "top"
                newsDb.newsDao().insertOrUpdate(it)
                val news =newsDb.newsDao().findNewsByDbId(it.newsId)

                if (news != null) {
                    result.add(news)
                    hotNewsIds.add(news?.newsId!!)
                    // count only advances when the row reads back, so a failed read-back lets a
                    // later item take its place.
                    count++
                }
            }


        }

        // 使用 MmkvStore 保存热门新闻 ID 列表
        MmkvStore.putList("hot_news", hotNewsIds)
        
        return result
    }
    
    // 获取新闻顶级分类列表
    suspend fun getNewsMediaCategoryTopList(fromNet: Boolean): List<NewsTopCategory> {
        val list = ArrayList<NewsTopCategory>()
        if (fromNet) {
            getNewsMediaCategoryFromNet(list, null)
        } else {
            loadNewsCategories(list, null)
        }
        return list
    }
    
    // 从网络获取分类
    suspend fun getNewsMediaCategoryFromNet(topList: ArrayList<NewsTopCategory>?, list: ArrayList<NewsCategory>?): Boolean {
        // The stored time is in seconds. An absent key decodes as 0, which makes the first call
        // pass the throttle.
        val lastTime = try {
            MMKV.defaultMMKV().decodeLong("key_category_last_update_time_v2")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        
        val currentTime = System.currentTimeMillis() / 1000
        // Example: last update 1000, now 50000 gives 49000, which is within 86400, so it returns
        // false and fills nothing.
        if (currentTime - lastTime <= 24 * 60 * 60) {
            return false
        }
        
        val response = UserApiHolder.request {
            it.getMediaCategories()
        }
        
        if (response.error == null && response.response != null) {
            val remoteTopList = response.response!!.data?.topList
            val remoteList = response.response!!.data?.list
            
            // Both lists must be non-empty. Otherwise nothing is cached, the timestamp is not
            // advanced, and the next call retries.
            if (remoteTopList.isNullOrEmpty() || remoteList.isNullOrEmpty()) {
                return false
            }
            
            // The timestamp is written together with both lists, so a successful fetch blocks the
            // network for the next 24 hours.
            MmkvStore.apply {
                putLong("key_category_last_update_time_v2", System.currentTimeMillis() / 1000)
                putList("key_cache_news_media_category_top_list_v2", remoteTopList)
                putList("key_news_media_category_list_v2", remoteList)
            }
            
            // Both lists are always cached, even when the caller asked for only one kind.
            topList?.addAll(remoteTopList)
            list?.addAll(remoteList)
            
            return true
        }
        
        return false
    }
    
    // 加载本地缓存的分类
    fun loadNewsCategories(topList: ArrayList<NewsTopCategory>?, list: ArrayList<NewsCategory>?) {
        // The top categories are tried first. If they are found in the cache, the method returns
        // before the plain list or the local JSON is looked at.
        topList?.let {
            var list1 = it
            // Entries are collected in a separate list and appended to the caller's list only at
            // the end.
            val arrayList2 = ArrayList<NewsTopCategory>()
            list1 = arrayList2
            var str = ""
            try {
                str = ""
                // The count key gives how many numbered keys to read. Example: 3 means the
                // suffixes 0, 1 and 2.
                val i2 = try {
                    MMKV.defaultMMKV()
                        .decodeInt("key_cache_news_media_category_top_list_v2_array_index")
                } catch (unused: Exception) {
                    unused.toString()
                    0
                }

                str = ""
                (0 until i2).forEach { i3 ->
                    val tMPA0 = "key_cache_news_media_category_top_list_v2${i3}"

                    val tempValue = try {
                        MMKV.defaultMMKV().decodeString(tMPA0) ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    str = tempValue

                    // Empty or missing entries are skipped, so gaps in the numbering do not stop
                    // the loop.
                    if (!TextUtils.isEmpty(tempValue)) {
                        tempValue.takeIf {
                            it.isNotEmpty()
                        }?.let { value ->
                            list1.add(GsonUtil.getGson().fromJson(value, object : TypeToken<NewsTopCategory>() {}.type))
                        }
                    }
                }
                // Any throwable from reading or Gson parsing is turned into a failure result and
                // handled in getOrElse.
                Result.success(Unit)
            } catch (th: Throwable) {
                Result.failure<Unit>(th)
            }.getOrElse { th2 ->
                // 上报读取失败的信息并清空该缓存
                try {
                    // Reports the current user. If UserSession has none, it parses the cached auth
                    // model, and as a side effect it also sets UserSession.currentUser from it.
                    ErrorReporter.getInstance()
                        .setCustomKey("User", UserSession.currentUser?.toString() ?: run {
                            // 若 currentUser 为空，则从缓存中读取
                            var userModelStr = ""
                            try {
                                userModelStr = MMKV.defaultMMKV()
                                    .decodeString("key_auth_model") ?: ""
                            } catch (e: Exception) {
                                e.toString()
                            }
                            val authModel = try {
                                GsonUtil.getGson().fromJson(userModelStr, AuthModel::class.java)
                            } catch (e: Exception) {
                                e.toString()
                                null
                            }
                            val user = authModel?.user
                            UserSession.currentUser = user
                            UserSession.currentUser?.toString()
                        } ?: "")
                    // str holds the last value read, which is the entry being parsed when the
                    // failure happened.
                    ErrorReporter.getInstance()
                        .setCustomKey("Data", "MMKV getArray key key_cache_news_media_category_top_list_v2, tempValue $str, class ${NewsTopCategory::class}")
                    ErrorReporter.getInstance().recordException(th2)
                    // Removes every numbered entry and then the count key. The next call then
                    // finds an empty cache and falls through to the local JSON.
                    val mmkv = MMKV.defaultMMKV()
                    var temp1 = try {
                        MMKV.defaultMMKV().decodeInt("key_cache_news_media_category_top_list_v2_array_index")
                    } catch (e: Exception) {
                        e.toString()
                        0
                    }
                    for (index in 0 until temp1) {
                        mmkv.removeValueForKey("key_cache_news_media_category_top_list_v2${index}")
                    }
                    mmkv.removeValueForKey("key_cache_news_media_category_top_list_v2_array_index")
                } catch (unused2: Exception) {
                    unused2.toString()
                }
            }
            // When nothing usable was read, the method goes on to the plain category list and then
            // to the local JSON.
            if (list1.isNotEmpty()) {
                list1.toString()
                it.addAll(list1)
                return
            }
        }
        // Works the same way as the top-category block, but with the plain category keys and
        // NewsCategory.
        list?.let {
            var list1 = it
            val arrayList2 = ArrayList<NewsCategory>()
            list1 = arrayList2
            var str = ""
            try {
                str = ""
                val i2 = try {
                    MMKV.defaultMMKV()
                        .decodeInt("key_news_media_category_list_v2_array_index")
                } catch (unused: Exception) {
                    unused.toString()
                    0
                }
                str = ""
                (0 until i2).forEach { i6 ->
                    val tMPA = "key_news_media_category_list_v2${i6}"

                    val tempValue = try {
                        MMKV.defaultMMKV().decodeString(tMPA) ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    str = tempValue

                    if (!TextUtils.isEmpty(tempValue)) {
                        tempValue.takeIf {
                            it.isNotEmpty()
                        }?.let { value ->
                            list1.add(GsonUtil.getGson().fromJson(value, object : TypeToken<NewsCategory>() {}.type))
                        }
                    }
                }
                Result.success(Unit)
            } catch (th: Throwable) {
                Result.failure<Unit>(th)
            }.getOrElse { th3 ->
                // 上报读取失败的信息并清空该缓存
                try {
                    ErrorReporter.getInstance()
                        .setCustomKey("User", UserSession.currentUser?.toString() ?: run {
                            // 若 currentUser 为空，则从缓存中读取
                            var userModelStr = ""
                            try {
                                userModelStr = MMKV.defaultMMKV()
                                    .decodeString("key_auth_model") ?: ""
                            } catch (e: Exception) {
                                e.toString()
                            }
                            val authModel = try {
                                GsonUtil.getGson().fromJson(userModelStr, AuthModel::class.java)
                            } catch (e: Exception) {
                                e.toString()
                                null
                            }
                            val user = authModel?.user
                            UserSession.currentUser = user
                            UserSession.currentUser?.toString()
                        } ?: "")
                    ErrorReporter.getInstance()
                        .setCustomKey(
                            "Data",
                            "MMKV getArray key key_news_media_category_list_v2, tempValue $str, class ${NewsCategory::class}"
                        )
                    ErrorReporter.getInstance().recordException(th3)
                    // Clears the broken plain-category cache so that the next load rebuilds it
                    // from the local JSON.
                    val mmkv = MMKV.defaultMMKV()
                    var temp2 = try {
                        MMKV.defaultMMKV().decodeInt("key_news_media_category_list_v2_array_index")
                    } catch (e: Exception) {
                        e.toString()
                        0
                    }
                    for (index in 0 until temp2) {
                        mmkv.removeValueForKey("key_news_media_category_list_v2${index}")
                    }
                    mmkv.removeValueForKey("key_news_media_category_list_v2_array_index")
                } catch (unused2: Exception) {
                    unused2.toString()
                }
            }
            // A non-empty plain list returns here, so the local JSON is only used when both
            // requested caches are empty.
            if (list1.isNotEmpty()) {
                list1.toString()
                it.addAll(list1)
                return
            }
        }
        
         // Only reached when the needed cache was empty or was cleared. A null result leaves the
         // caller's lists untouched.
         val localCagetoryJson = LocalCategoryJson.read()
        
        if (localCagetoryJson!=null) {
            try {
                // 解析本地分类数据
                val gson = GsonUtil.getGson()
                val localCategories = 
                    gson.fromJson<NewsCategoriesLocal>(localCagetoryJson, object : TypeToken<NewsCategoriesLocal>() {}.type)
                
                val localTopList = localCategories.topList
                val localList = localCategories.list
                
                // 获取用户选择的国家，默认为美国
                var selectCountry = ""

                try {
                    // A missing key leaves the empty string, which is then replaced by the default
                    // below.
                    selectCountry = MMKV.defaultMMKV().decodeString("key_select_country") ?: selectCountry
                } catch (e: Exception) {
                    e.toString()
                }

                // An empty selection falls back to the "US" country code.
                if (selectCountry.isEmpty()) {
                    selectCountry = "US"
                }

                // 过滤出匹配国家的分类
                val filteredTopList = ArrayList<NewsTopCategory>()
                // Top categories are copied without any country check. Only plain categories are
                // filtered below.
                val filteredList = ArrayList<NewsCategory>()
                
                // 转换顶级分类
            localTopList.forEach {topCat->
                    filteredTopList.add(NewsTopCategory(topCat.categoryTopId, topCat.names, topCat.orderNum))
            }

                // 过滤普通分类
                localList.forEach {newsCat->
                    val newsCat = newsCat
                    // 检查当前国家是否在支持的国家列表中
                    if (newsCat.countries.contains(selectCountry)) {
                        // Example: with "GB" selected, a category whose countries contain "US" and
                        // "GB" is kept, and one with only "US" is dropped.
                        filteredList.add(
                            NewsCategory(newsCat.id, newsCat.categoryTopId, newsCat.names, newsCat.orderNum)
                        )
                    }
            }
                
                // 缓存分类数据
                MmkvStore.apply {
                    // The filtered result is cached so later offline loads read it from MMKV. The
                    // update timestamp is not set, so a network refresh can still happen.
                    putList("key_cache_news_media_category_top_list_v2", filteredTopList)
                    putList("key_news_media_category_list_v2", filteredList)
                }

                // 填充结果集
                topList?.apply { addAll(filteredTopList) }
                // The caller's lists are filled only after parsing and caching have worked, so on
                // an exception they stay empty.
                list?.apply { addAll(filteredList) }
                
                filteredTopList.toString()
                filteredList.toString()
            } catch (e: Exception) {
                // Parse and cache errors are printed and swallowed, and the method returns
                // normally.
                e.toString()
                e.printStackTrace()
            }
        }
    }
}
