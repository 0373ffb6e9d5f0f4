/*
 * Caches weather detail, alerts, background images and location-based weather requests in shared
 * companion fields and in MMKV, calling the network through UserApiHolder only when the stored
 * copy is missing or expired. Reads go in order: memory, then MMKV JSON, then a request. Each
 * network helper first gets a WeatherReq from getWeatherReq, which reuses a stored request near
 * the current coordinates. After a successful response the helper stores the server id, version
 * and time on that request through updateReqCache. Alerts are merged into one list that
 * findValidAlert deduplicates by md5 and prunes of expired entries, and parse or memory failures
 * are reported with the current user attached by logCurrentUser.
 */
package app.news.repository2

import android.text.TextUtils
import app.detail.cover.AppDispatchers
import app.detail.cover.ThrowableRunnable
import app.detail.cover.MmkvStore
import app.location.CityLocator
import app.news.api.UserApiHolder
import app.news.api.UserSession
import app.detail.cover.ErrorReporter
import util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.weather.data.WeatherAlert
import com.talvodex.android.newstoday.weather.data.WeatherBackgroundRsp
import com.talvodex.android.newstoday.weather.data.WeatherDetail
import com.talvodex.android.newstoday.weather.data.WeatherInfo
import com.talvodex.android.newstoday.weather.req.WeatherReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Objects
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min

/**
 * All state sits in the companion object, so every caller shares one set of caches no matter how
 * many instances exist.
 */
class MMKVWeatherRepository {
    companion object {
        /**
         * Last resolved detail; getWeather returns it only while its cacheKey equals the current
         * city and it is not expired.
         */
        var cachedDetail: WeatherDetail? = null
        /**
         * Copy-on-write, so forEach and firstOrNull never see a concurrent change; the bulk
         * rewrites in findValidAlert and requestWeatherAlert also run under
         * synchronized(cachedAlerts).
         */
        val cachedAlerts: CopyOnWriteArrayList<WeatherAlert> = CopyOnWriteArrayList()
        /**
         * Guards getWeatherReq and updateReqCache; withLock is not reentrant, so neither of them
         * may call the other while holding it.
         */
        val updateReqMutex = Mutex()
        val getReqMutex = Mutex()
        /**
         * Holds condition, night flag and the chosen URL, so repeated calls with the same pair
         * return the same random pick instead of drawing again.
         */
        var lastBackground: Triple<String, Boolean, String>? = null
        /**
         * Null means the list has not been loaded from "weather_cache_req" yet;
         * ensureCachedRequests makes it non-null, and an empty list is a valid loaded state.
         */
        var cachedRequests: ArrayList<WeatherReq>? = null
        /**
         * Goes through the full getWeather resolution, so it may suspend on a network request.
         */
        suspend fun getCurrentWeather(): WeatherInfo? {
            return getWeather()?.current
        }

        /**
         * Returns a fresh list, so callers cannot change the cached detail; it is empty when no
         * detail can be obtained.
         */
        suspend fun getNextWeather(): List<WeatherInfo> {
            val arrayList = ArrayList<WeatherInfo>()
            val weather = getWeather()
            val nextList = weather?.nextList ?: ArrayList()
            arrayList.addAll(nextList)
            return arrayList
        }


        /**
         * Same contents as getNextWeather, returned as a mutable copy.
         */
        suspend fun getPushNextWeather(): MutableList<WeatherInfo> {
            val list = ArrayList<WeatherInfo>()
            val nextList = getWeather()?.nextList
            if (nextList != null) {
                list.addAll(nextList)
            }
            return list
        }

        /**
         * Takes at most the first seven entries. For example, a todayList of 24 gives 7 items, a
         * list of 3 gives 3, and a null or empty list gives an empty result.
         */
        suspend fun getPushTodayWeather(): MutableList<WeatherInfo> {
            val list = ArrayList<WeatherInfo>()
            val list2 = getWeather()?.todayList
            if (list2 != null) {
                val min = min(7, list2.size)
                if (min > 0) {
                    list.addAll(list2.subList(0, min))
                }
            }
            return list
        }

        suspend fun getTodayWeather(): List<WeatherInfo> {
            val arrayList = ArrayList<WeatherInfo>()
            val weather = getWeather()
            val todayList = weather?.todayList ?: ArrayList()
            arrayList.addAll(todayList)
            return arrayList
        }

        /**
         * Resolution order is the memory copy, then the per-city MMKV JSON, then requestWeather.
         * The result, even null, replaces cachedDetail.
         */
        suspend fun getWeather(): WeatherDetail? {
            val city = CityLocator.getCityStateNameAscii()
            // The key includes the city, so after a location change another city's stored response
            // is never read.
            val key = "${city}_weather_cache_rsp"
            val data = cachedDetail
            if (data != null && data.cacheKey == city && cachedDetail?.isExpired != true) {
                return cachedDetail
            }
            var detail: WeatherDetail? = try {
                val string = try {
                    // A missing value or a failed read becomes an empty string, which Gson turns
                    // into null, so the code falls through to requestWeather.
                    MMKV.defaultMMKV().decodeString(key) ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                GsonUtil.getGson().fromJson(string, WeatherDetail::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            if (detail == null) {
                detail = requestWeather()
            } else if (detail.isExpired) {
                try {
                    MMKV.defaultMMKV().removeValueForKey(key)
                } catch (e: Exception) {
                    e.toString()
                }
                detail = requestWeather()
            }
            // A null result clears the memory copy, so the next call tries MMKV and the network
            // again.
            cachedDetail = detail
            return detail
        }

        /**
         * Returns the time requestWeatherAlert last received an error-free response, or 0 if it
         * cannot be read.
         */
        fun getLastAlertRequestTime(): Long {
            return try {
                MMKV.defaultMMKV().decodeLong("weather_alert_req_time")
            } catch (e: Exception) {
                e.toString()
                0L
            }
        }

        /**
         * Loads the request list once per process. Corrupt JSON is reported with its raw text and
         * replaced by an empty list, so later code finds cachedRequests non-null.
         */
        private fun ensureCachedRequests() {
            if (cachedRequests == null) {
                val string1 = MMKV.defaultMMKV().decodeString("weather_cache_req")
                val arrayList1: List<WeatherReq> = if (TextUtils.isEmpty(string1)) {
                    ArrayList()
                } else {
                    try {
                        GsonUtil.getGson()
                            .fromJson<List<WeatherReq>>(string1, object : TypeToken<List<WeatherReq>>() {}.type)
                    } catch (e: java.lang.Exception) {
                        try {
                            logCurrentUser()
                            val errorReporter = ErrorReporter.getInstance()
                            errorReporter.setCustomKey(
                                "Data",
                                "MMKV getArrayV2 key weather_cache_req, beanListString $string1, class ${WeatherReq::class}"
                            )
                            ErrorReporter.getInstance().recordException(e)
                        } catch (e1: java.lang.Exception) {
                            e1.toString()
                        }
                        ArrayList()
                    }
                }
                cachedRequests = arrayList1 as ArrayList<WeatherReq>
            }
        }

        /**
         * Walks the stored requests, dropping expired ones along the way, and returns the first
         * whose matchDistance accepts (lon, lat). If none matches, it appends a new request
         * stamped with the current time. Removals made before a match stay in memory only, because
         * the list is written to MMKV only when a request is appended. It is called under
         * updateReqMutex from getWeatherReq.
         */
        fun findOrCreateReq(city: String, lon: Double, lat: Double): WeatherReq {
            if (cachedRequests != null) {
                try {
                    val iterator = cachedRequests!!.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next.isExpired) {
                            next.toString()
                            iterator.remove()
                        } else {
                            if ((next.matchDistance(lon, lat) == true)) {
                                next.toString()
                                return next
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            val req = WeatherReq(city, lon, lat)
            req.updateTime = System.currentTimeMillis()
            // If the list is still null, the new request is returned but not kept.
            cachedRequests?.add(req)
            req.toString()
            MmkvStore.putListAsJson("weather_cache_req", cachedRequests)
            return req
        }

        /**
         * 从缓存中查询距离相近的请求，否则，创建一个新的请求返回
         */
        suspend fun getWeatherReq(key: String, latLng: Double, l: Double): WeatherReq = updateReqMutex.withLock {
            // Loads the list before checking it, so an empty result here means nothing is stored
            // rather than not loaded yet.
            ensureCachedRequests()
            // With no stored requests, the new request becomes the only entry and is persisted at
            // once; otherwise findOrCreateReq does the distance matching.
            val rsp: WeatherReq = if (cachedRequests == null || cachedRequests!!.isEmpty()) {
                WeatherReq(key, latLng, l).apply {
                    updateTime = System.currentTimeMillis()
                    cachedRequests = arrayListOf(this)
                    toString()
                }.also {
                    MmkvStore.putListAsJson("weather_cache_req", cachedRequests!!)
                }
            } else {
                findOrCreateReq(key, latLng, l)
            }
            rsp
        }

        /**
         * Looks for an alert in three tiers: the memory list; an MMKV reload at most once per
         * thresholdTime, which defaults to 3,600,000 ms or one hour; and a network request at most
         * once per thresholdTime since the last error-free response.
         */
        suspend fun getWeatherAlert(thresholdTime: Long = 60 * 60 * 1000L): WeatherAlert? {
            try{
                val key = CityLocator.getCityStateNameAscii()
                var alert = findValidAlert(key)
                if (alert == null) {
                    val nowTime = System.currentTimeMillis()
                    val reqTimeFromMMKV = try {
                        MMKV.defaultMMKV().decodeLong("weather_alert_req_from_mmkv_time")
                    } catch (e: Exception) {
                        e.toString()
                        0L
                    }
                    // With a stored time of 0, because there was no reload yet or the read failed,
                    // now minus 0 is always at least the threshold, so the first call reloads.
                    if (nowTime - reqTimeFromMMKV >= thresholdTime) {
                        try {
                            val jsonString = MMKV.defaultMMKV().decodeString("weather_list_cache_rsp")
                            val arr: List<WeatherAlert> =
                                if (TextUtils.isEmpty(jsonString)) {
                                    ArrayList()
                                } else {
                                    try {
                                        GsonUtil.getGson().fromJson(jsonString, object : TypeToken<List<WeatherAlert>>() {}.type)
                                    } catch (v: Exception) {
                                        try {
                                            logCurrentUser()
                                            ErrorReporter.getInstance().setCustomKey(
                                                "Data",
                                                "MMKV getArrayV2 key weather_list_cache_rsp, beanListString $jsonString, class ${WeatherAlert::class}"
                                            )
                                            ErrorReporter.getInstance().recordException(v)
                                        } catch (e: Exception) {
                                            e.toString()
                                        }
                                        ArrayList()
                                    }
                                }
                            // Merges the persisted alerts into memory. Duplicates are removed by
                            // md5 in findValidAlert, which then leaves the pruned list to be
                            // written back.
                            cachedAlerts.addAll(arr)
                            alert = findValidAlert(key)
                            MmkvStore.putListAsJson("weather_list_cache_rsp", cachedAlerts)
                            // Recording the reload time keeps MMKV from being parsed again until
                            // thresholdTime has passed.
                            MmkvStore.putLong("weather_alert_req_from_mmkv_time", System.currentTimeMillis())
                        } catch (e: OutOfMemoryError) {
                            try {
                                logCurrentUser()
                                ErrorReporter.getInstance().recordException(e)
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        }
                    }
                }
                // The network call is gated by the last response time. For example, with a
                // one-hour threshold and a last response 20 minutes ago, 1,200,000 is less than
                // 3,600,000, so null is returned without a request.
                return alert ?: run {
                    val nowTime = System.currentTimeMillis()
                    val reqTime = try {
                        MMKV.defaultMMKV().decodeLong("weather_alert_req_time")
                    } catch (e: Exception) {
                        e.toString()
                        0L
                    }
                    if (nowTime - reqTime < thresholdTime) {
                        return alert
                    }
                    requestWeatherAlert()
                }
            } catch (e: Throwable) {
                try {
                    logCurrentUser()
                    ErrorReporter.getInstance().recordException(e)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
                return null
            }
        }

        /**
         * Keeps the first alert for each md5, drops expired or null entries, and returns the first
         * remaining alert for the city key. HashSet accepts one null, so only the first alert
         * without an md5 survives.
         */
        fun findValidAlert(key: String): WeatherAlert? {
            try {
                synchronized(cachedAlerts) {
                    // 按md5去重，再移除过期的预警
                    val alertHashSet = HashSet<String?>()
                    val ints = java.util.ArrayList<WeatherAlert>()
                    cachedAlerts.forEach {
                        if (alertHashSet.add(it?.md5))
                            ints.add(it)
                    }
                    cachedAlerts.clear()
                    cachedAlerts.addAll(ints)
                    cachedAlerts.removeAll {
                        // A null entry counts as expired and is removed.
                        it?.isExpired ?: true
                    }
                    return cachedAlerts.firstOrNull {
                        it?.cacheKey == key && it?.isExpired == false
                    }
                }
            } catch (e: Throwable) {
                // Reports at most once per second through lastReportTime. Errors inside that
                // window are posted with a delay of nextInt(50) × 10, which is 0 to 490 in steps
                // of 10.
                if (System.currentTimeMillis() - ErrorReporter.lastReportTime > 1000) {
                    ErrorReporter.lastReportTime = System.currentTimeMillis()
                    ErrorReporter.getInstance().recordException(e)
                } else {
                    AppDispatchers.postDelayed(Random().nextInt(50) * 10, ThrowableRunnable(e))
                }
                return null
            }
        }

        // 获取符合时段和天气的背景图，如果时段内没有，那就获取白天的
        suspend fun getWeatherBackground(condition: String, night: Boolean): String? {
            // Reads the field into a local so the null check and the three comparisons apply to
            // one consistent snapshot.
            val lastBackground = this.lastBackground
            if (lastBackground != null && lastBackground.first == condition && lastBackground.second == night &&
                lastBackground.third.isNotEmpty()
            ) {
                return this.lastBackground?.third
            }
            var rsp = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString("weather_cache_rsp_background") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                GsonUtil.getGson().fromJson(json, WeatherBackgroundRsp::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            // A missing or expired stored response triggers a request; if the request fails, the
            // stale stored copy is not used and the result is null.
            if (rsp == null || rsp.isExpired) {
                rsp = requestWeatherBackground()
            }

            if (rsp == null) {
                return null
            }

            val list = rsp.list ?: return null

            // 按天气代码和时段筛选
            var items = list.filter {
                it.weatherCodeList?.contains(condition) == true && it.isNight == (if (night) 1 else 0)
            }
            if (items.isEmpty() && night) {
                items = list.filter {
                    it.weatherCodeList?.contains(condition) == true && it.isNight == 0
                }
            }
            if (items.isEmpty()) {
                return null
            }

            // 获取第一条数据中的图片地址，可能多个，随机选一张
            val urlList = items[0].urlList?.takeIf { it.isNotEmpty() } ?: return null
            val randomUrl = urlList[kotlin.random.Random.nextInt(0, urlList.size)]
            this.lastBackground = Triple(condition, night, randomUrl)
            return randomUrl
        }

        /**
         * Gets or reuses the nearby request, calls the API and stamps the request with the server
         * id, version and time. It then fills in derived fields and stores the detail under the
         * per-city key that getWeather reads.
         */
        suspend fun requestWeather(): WeatherDetail? {
            val city = CityLocator.getCityStateNameAscii()
            val latLng = CityLocator.getLatLng()
            val req = getWeatherReq(city, latLng.first, latLng.second)
            val ret = UserApiHolder.request {
                getWeatherDetail(req)
            }
            val response = ret.response
            val tr = ret.error
            // On a transport error or a missing response, nothing is cached and cachedDetail
            // becomes null in getWeather.
            if (tr != null || response == null) {
                Objects.toString(tr)
                return null
            }
            val detail = response.data?.detail ?: return null
            req.id = detail.id
            req.version = detail.version
            req.updateTime = System.currentTimeMillis()
            req.toString()
            // updateReqCache replaces stored requests near this one, so later lookups get the
            // updated id and version.
            updateReqCache(req)
            detail.cacheKey = city
            detail.updateTime = System.currentTimeMillis()
            val current = detail.current
            if (current != null) {
                // Each WeatherInfo gets the response timezone in info, including the current entry
                // and all today entries.
                current.info = detail.timezone
            }

            detail.todayList?.map {
                it.info = detail.timezone
            }
            // 用第一条预报的最高/最低温度更新当前天气
            var today = true
            detail.nextList?.map { item ->
                item.info = detail.timezone
                if (today) {
                    detail.current?.main?.let { main ->
                        item.main?.let { nextMain ->
                            main.tempMax = nextMain.tempMax
                            main.tempMin = nextMain.tempMin
                        }
                    }
                    today = false
                }
            }

            val key = "${city}_weather_cache_rsp"
            MmkvStore.remove(key)
            // cacheKey and updateTime are set before storing, so the persisted copy passes
            // getWeather's city check and its expiry check is based on now.
            MmkvStore.putObject(key, detail)
            detail.cacheKey = city
            detail.toString()
            return detail
        }


        /**
         * Fetches alerts for the nearby request, keeps those with a description, and tags them
         * with the city and time. It stores them, merges them into memory and returns the first
         * valid one for the city.
         */
        suspend fun requestWeatherAlert(): WeatherAlert? {
            val city = CityLocator.getCityStateNameAscii()
            val latLng = CityLocator.getLatLng()
            val req = getWeatherReq(city, latLng.first, latLng.second)
            val ret = UserApiHolder.request {
                getWeatherAlerts(req)
            }
            val response = ret.response
            val tr = ret.error
            if (tr != null || response == null) {
                Objects.toString(tr)
                return null
            }
            try {
                // The time is recorded as soon as an error-free response arrives, even if data or
                // alerts then turn out null or empty, so getWeatherAlert will not retry within the
                // threshold.
                MMKV.defaultMMKV().encode("weather_alert_req_time", System.currentTimeMillis())
            } catch (e: java.lang.Exception) {
                e.toString()
            }
            val rsp = response.data ?: return null
            req.id = rsp.id
            req.version = rsp.version
            req.updateTime = System.currentTimeMillis()
            val alerts = rsp.alerts ?: return null
            req.toString()
            updateReqCache(req)
            if (alerts.isEmpty()) return null
            val arrayList = alerts.toMutableList()
            val weatherAlerts = ArrayList<WeatherAlert>()
            arrayList.forEach {
                // Alerts with an empty or null desc are discarded before caching.
                if (!TextUtils.isEmpty(it.desc))
                    weatherAlerts.add(it)
            }

            weatherAlerts.forEach {
                it.cacheKey = city
                it.updateTime = System.currentTimeMillis()
            }
            try {
                // Overwrites the persisted list with only this response's alerts, while the memory
                // list below is appended to.
                MmkvStore.putList("weather_list_cache_rsp", weatherAlerts)
            } catch (e: OutOfMemoryError) {
                try {
                    logCurrentUser()
                    ErrorReporter.getInstance().log(
                        alerts.joinToString("\n") {
                            "desc: ${it?.desc}, " +
                                    "md5: ${it?.md5}"
                        }
                    )
                    ErrorReporter.getInstance().recordException(e)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Locks on the same monitor as findValidAlert, so the append does not interleave with
            // its clear-and-refill.
            synchronized(cachedAlerts) {
                cachedAlerts.addAll(weatherAlerts)
            }

            return findValidAlert(city)
        }

        /**
         * Persists the response with updateTime set to now, so a later isExpired check measures
         * from this fetch. A failed write still returns the response.
         */
        suspend fun requestWeatherBackground(): WeatherBackgroundRsp? {
            val ret = UserApiHolder.request {
                getWeatherBackgrounds()
            }
            val response = ret.response
            val tr = ret.error
            if (tr != null || response == null) {
                Objects.toString(tr)
                return null
            }
            val rsp = response.data ?: return null
            rsp.updateTime = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV()
                val json = GsonUtil.getGson().toJson(rsp)
                try {
                    MMKV.defaultMMKV().encode("weather_cache_rsp_background", json)
                } catch (e: java.lang.Exception) {
                    e.toString()
                }
            } catch (e: java.lang.Exception) {
                e.toString()
            }
            return rsp.apply {
                this.toString()
            }
        }

        /**
         * Under updateReqMutex, it drops expired requests and any stored request that req's
         * matchDistance accepts. It then appends req and persists the list, so the new id and
         * version replace the nearby entries.
         */
        suspend fun updateReqCache(req: WeatherReq): Unit = updateReqMutex.withLock {
            ensureCachedRequests()
            if (cachedRequests != null) {
                val iterator = cachedRequests!!.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next.isExpired) {
                        next.toString()
                        iterator.remove()
                    } else {
                        if (req.matchDistance(next.lon, next.lat) == true) {
                            iterator.remove()
                            next.toString()
                        }
                    }
                }
            }
            cachedRequests?.add(req)
            Objects.toString(req)
            MmkvStore.putListAsJson("weather_cache_req", cachedRequests)
        }

        /**
         * Falls back to the auth model stored in MMKV when no user is in the session and caches it
         * there. It sets the "User" key to the user text, or an empty string when none can be
         * read.
         */
        private fun logCurrentUser() {
            val errorReporter = ErrorReporter.getInstance()
            var auth = UserSession.currentUser
            if (auth == null) {
                val authJson = try {
                    MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                auth = try {
                    GsonUtil.getGson().fromJson(authJson, AuthModel::class.java)?.user
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                UserSession.currentUser = auth
            }
            auth.toString()
            errorReporter.setCustomKey("User", if (auth != null) auth.toString() else "")
        }
    }
}
