/*
 * Holds state for the content posting screen: size and length limits, a per-Uri cache-info list,
 * LiveData for loading, errors and subject lists, and the seen-id sets that HotTagPagingSource
 * shares. postUserContentEvent chooses an event type by checking the post's city against the
 * service city first and the followed cities second. clearTempCache deletes a temp folder under
 * the app cache directory.
 */
package app.post

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.core.eventbus.PostUserContentEvent
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.rsp.SubjectResp
import com.optimobi.ads.admanager.log.ThrowableLogHelper
import eventbus.EventBusHolder
import dalrovio.LocalDalroVioRepository
import java.io.File
import app.location.CityLocator
import app.news.repository.NewsRepository
import com.blankj.utilcode.util.FileUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * 内容发布界面ViewModel
 */
class PostViewModel : ViewModel() {

    val POST_MSG = "POST_MSG"

    val MAX_TEXT_LENGTH = 4000
    /**
     * 1024 * 1024 * 5 = 5,242,880 bytes.
     */
    val MAX_FILE_SIZE = 1024 * 1024 * 5 // 5M
    val MAX_DESCRIPTION_LENGTH = 2000
    /**
     * 1024 * 300 = 307,200 bytes.
     */
    val MAX_IMAGE_SIZE = 1024 * 300 // 300KB
    val MAX_VIDEO_DURATION_SECONDS = 10 * 60 // 10分钟
    /**
     * 1024 * 50 = 51,200 bytes.
     */
    val MAX_ATTACHMENT_SIZE = 1024 * 50 // 50KB

    /**
     * Ties a selected Uri and media type to a local file and mime type that are filled in later;
     * an empty mimeType means it is not known yet.
     */
    class CacheInfo(val selectFile: Uri, val mediaType: Int) {
        var file: File? = null //本地存储的路径
        var mimeType: String = ""

        fun hasLocalFile(): Boolean {
            return file?.exists() == true
        }

        fun hasMimeType(): Boolean {
            return mimeType.isNotEmpty()
        }
    }

    val cacheInfos = ArrayList<CacheInfo>()

    /**
     * Returns the stored entry that matches both uri and mediaType, or else creates and stores
     * one, so repeated calls share one object; the lock stops two callers from adding the same
     * entry twice.
     */
    fun getCacheInfo(uri: Uri, mediaType: Int): CacheInfo {
        return try {
            synchronized(cacheInfos) {
                var cacheInfo = cacheInfos.firstOrNull {
                    it.selectFile == uri && it.mediaType == mediaType
                }
                if (cacheInfo == null) {
                    cacheInfo = CacheInfo(uri, mediaType)
                    cacheInfos += cacheInfo
                }
                cacheInfo
            }
        } catch (e: Throwable) {
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("getCacheInfo", ThrowableLogHelper.exception(e))
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (reportError: Exception) {
                reportError.toString()
            }
            // On failure the new entry is not stored, so whatever the caller sets on it is not
            // kept.
            return CacheInfo(uri, mediaType)
        }
    }

    val loadingLiveData = MutableLiveData<Boolean>()

    /** The id of the post StartPostCoroutine sent last (an election post then refers to it). */
    @Volatile
    var postedNewsId = 0L
    val errorLiveData = MutableLiveData<Boolean>()

    /**
     * Event types take precedence in this order: 1 for the same city, 2 for a followed city, 0 for
     * anything else; only the first match is posted. If EventBusHolder.get() is null, nothing is
     * posted.
     */
    suspend fun postUserContentEvent(news: News) {

        val userContent = news.getUserContent()
        val cityId = userContent?.getCityId() ?: ""
        val area3 = news.getUserContent()?.getArea3() ?: ""
        //帖子城市与当前城市相同时发送类型1事件
        if (cityId.isNotEmpty() && cityId == CityLocator.getServiceCityId()) {
            EventBusHolder.get()?.channel(false)
                ?.post(PostUserContentEvent::class.java.name, PostUserContentEvent(1, news))
            return
        }

        //已关注该城市时发送类型2事件
        val followList = LocalDalroVioRepository.getFollowFromNet()
        val followItem = followList.firstOrNull {
            it.isSameCity(cityId, area3)
        }
        if (followItem != null) {
            EventBusHolder.get()?.channel(false)
                ?.post(PostUserContentEvent::class.java.name, PostUserContentEvent(2, news))
            return
        }

        //其他情况发送类型0事件
        EventBusHolder.get()?.channel(false)
            ?.post(PostUserContentEvent::class.java.name, PostUserContentEvent(0, news))
    }

    fun clearTempCache() {

        //清理临时缓存目录
        val context = NewsApplication.getContext()
        val cacheDir = "${context.cacheDir.absolutePath}${File.separator}temp_post_cache"
        FileUtils.delete(File(cacheDir))
    }

    fun getFileExtension(context: Context, uri: Uri): String? {
        val mimeType = context.contentResolver.getType(uri)
        // Returns null when the resolver has no type for the Uri or the MIME map has no extension
        // for it.
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
    }

    /**
     * Holds whether more pages exist, the subject list and the page number, as posted by
     * SubjectListFetcher.
     */
    val subjectListLiveData = MutableLiveData<Triple<Boolean, List<SubjectResp>, Int>>()
    /**
     * Lazy, so the database is only opened on first use.
     */
    val repository by lazy {
        NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))
    }
    /**
     * Shared with HotTagPagingSource, which clears it on page 1.
     */
    var subjectIds: HashSet<Long> = HashSet<Long>()
    val duplicateSubjects = arrayListOf<SubjectResp>()
}
