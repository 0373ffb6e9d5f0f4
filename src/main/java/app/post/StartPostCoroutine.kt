/*
 * Builds and submits a user post, optionally carrying images, and reports the outcome through the
 * view model's loading LiveData as true or false. For each source image it launches compression
 * jobs for up to three media types, all serialized by one mutex. After those jobs finish it
 * uploads the resulting files on the IO dispatcher and stores each returned value on the matching
 * cache entry. It then folds the entries for each image into one PostContentImage with its pixel
 * size and sends the post request. A successful response is saved, reread from the repository and
 * forwarded as an event.
 */
package app.post

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import app.detail.cover.compressImage
import app.gcs.upLoadFile
import app.news.api.UserApiHolder
import app.util.Logger
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.model.City
import com.talvodex.android.newstoday.model.PostContentImage
import com.talvodex.android.newstoday.network.req.UgcPostContentReq
import com.talvodex.android.newstoday.network.rsp.SubjectResp
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Holds everything one post needs, so each instance describes a single submission that invoke
 * carries out.
 */
class StartPostCoroutine(
    private val uris: List<Uri>,
    private val viewModel: PostViewModel,
    private val hiltWorker: LifecycleOwner,
    private val text: String,
    private val city: City,
    private val subjects: List<SubjectResp>,
    private val applyCompress: Boolean,
) {

    /**
     * Suspends until the post request returns or a check fails. Compression jobs are launched in
     * the caller's scope, so cancelling that scope also cancels them. Every path that ends the
     * call posts false or true to loadingLiveData exactly once.
     */
    suspend operator fun invoke(
        coroutineScope: CoroutineScope,
    ) {
        // Stays empty when uris is empty, so the post is then sent with no images.
        val urisImageSize: MutableList<PostContentImage> = mutableListOf()

        // Shared failure flag set by three separate checks. Each check ends the call early with
        // false before any request is sent.
        var errorSize = false
        val context = NewsApplication.getContext()
        if (uris.isNotEmpty()) {
            val cacheInfoList = mutableListOf<PostViewModel.CacheInfo>()
            // All jobs take this one lock, so the compressions run one at a time and cacheInfoList
            // is only ever mutated under it.
            val mutex = Mutex()
            val jobs = arrayListOf<Job>()
            // 媒体类型: 1 原图, 2 大图, 3 缩略图
            uris.forEachIndexed { index, uri ->
                // 原图压缩
                if (applyCompress) {
                    // The type 1 entry exists only when applyCompress is set, so each uri yields
                    // either two or three cache entries.
                    jobs += coroutineScope.launch {
                        mutex.withLock {
                            val cacheInfo = viewModel.getCacheInfo(uri, 1)
                            cacheInfoList.add(cacheInfo)
                            // An entry that already reports a mime type or a local file is left as
                            // is, so no new file is written for it.
                            val beCompressed = cacheInfo.hasMimeType() || cacheInfo.hasLocalFile()
                            if (!beCompressed) {
                                val fileExtension = viewModel.getFileExtension(context, uri)
                                // When no extension can be found, the entry gets no file and
                                // normally fails the check after joinAll.
                                fileExtension?.let {
                                    val compressFile = Logger.createFile(context, "${index}_Original.$it")
                                    compressImage(
                                        context, uri,
                                        viewModel.MAX_TEXT_LENGTH,
                                        viewModel.MAX_TEXT_LENGTH,
                                        viewModel.MAX_FILE_SIZE, compressFile
                                    )
                                    cacheInfo.file = compressFile
                                }
                            }
                        }
                    }
                }
                // 大图压缩
                jobs += coroutineScope.launch {
                    mutex.withLock {
                        // Same flow as type 1, but with the dimension and size limits for type 2
                        // and a "_Big" file name.
                        val cacheInfo = viewModel.getCacheInfo(uri, 2)
                        cacheInfoList.add(cacheInfo)
                        val beCompressed = cacheInfo.hasMimeType() || cacheInfo.hasLocalFile()
                        if (!beCompressed) {
                            val fileExtension = viewModel.getFileExtension(context, uri)
                            fileExtension?.let {
                                val compressFile = Logger.createFile(context, "${index}_Big.$it")

                                compressImage(
                                    context, uri,
                                    viewModel.MAX_DESCRIPTION_LENGTH,
                                    viewModel.MAX_DESCRIPTION_LENGTH,
                                    viewModel.MAX_IMAGE_SIZE, compressFile
                                )
                                cacheInfo.file = compressFile
                            }
                        }
                    }
                }
                // 缩略图压缩
                jobs += coroutineScope.launch {
                    mutex.withLock {
                        // Same flow again for type 3, written to a "_ThumbFile" name.
                        val cacheInfo = viewModel.getCacheInfo(uri, 3)
                        cacheInfoList.add(cacheInfo)
                        val beCompressed = cacheInfo.hasMimeType() || cacheInfo.hasLocalFile()
                        if (!beCompressed) {
                            val fileExtension = viewModel.getFileExtension(context, uri)
                            fileExtension?.let {
                                val compressFile = Logger.createFile(context, "${index}_ThumbFile.$it")
                                compressImage(
                                    context, uri,
                                    viewModel.MAX_VIDEO_DURATION_SECONDS,
                                    viewModel.MAX_VIDEO_DURATION_SECONDS,
                                    viewModel.MAX_ATTACHMENT_SIZE, compressFile
                                )
                                cacheInfo.file = compressFile
                            }
                        }
                    }
                }
            }
            // Every compression must have finished before the entries are checked, because the
            // jobs mutate cacheInfoList and cacheInfo.file.
            jobs.joinAll()
            jobs.clear()

            cacheInfoList.forEach {
                // An entry is usable after compression only if it has a mime type or a local file;
                // any other entry aborts the whole post.
                if (!it.hasMimeType() && !it.hasLocalFile()) {
                    errorSize = true
                }
            }
            if (errorSize) {
                viewModel.loadingLiveData.postValue(false)
                return
            }

            // upload files
            val uploadFiles = arrayListOf<File>()
            cacheInfoList.forEach {
                val file = it.file
                // Only files that exist on disk are uploaded. Entries that already had a mime type
                // may contribute no file.
                if (file != null && file.exists()) {
                    uploadFiles += file
                }
            }

            // The upload runs on the IO dispatcher. It returns a map keyed by each file's absolute
            // path, and those keys are matched below.
            val mimeTypeMap = withContext(Dispatchers.IO) {
                upLoadFile(
                    uploadFiles,
                    NewsApplication.getContext(),
                    hiltWorker
                )
            }

            mimeTypeMap.forEach { entry ->
                val find = cacheInfoList.firstOrNull() {
                    // A key that matches no entry's file path is ignored, and that entry keeps its
                    // earlier mimeType value.
                    it.file?.absolutePath == entry.key
                }
                find?.mimeType = entry.value
            }
            cacheInfoList.forEach {
                // After the upload, every entry must carry a mime type. One unfilled entry fails
                // the post.
                if (!it.hasMimeType()) {
                    errorSize = true
                }
            }
            if (errorSize) {
                viewModel.loadingLiveData.postValue(false)
                return
            }

            // Grouping by selectFile gathers the two or three entries of one source image. The
            // groups, and so urisImageSize, follow the order in which each image first appears in
            // cacheInfoList.
            cacheInfoList
                .groupBy { it.selectFile }
                .forEach { cacheList ->
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true // 只获取图像的宽度和高度，而不是实际加载图像

                    // If the stream cannot be opened, nothing is decoded and the width and height
                    // are read unchanged from fresh Options.
                    NewsApplication.getContext().contentResolver.openInputStream(cacheList.key)
                        ?.use {
                            BitmapFactory.decodeStream(it, null, options)
                        }

                    val width = options.outWidth
                    val height = options.outHeight

                    var original = ""
                    var big = ""
                    var thumbFile = ""

                    cacheList.value.forEach {
                        // Any mediaType other than 1, 2 or 3 is ignored here.
                        when (it.mediaType) {
                            1 -> {
                                original = it.mimeType
                            }

                            2 -> {
                                big = it.mimeType
                            }

                            3 -> {
                                thumbFile = it.mimeType
                            }
                        }
                    }
                    // Original may stay empty. For example, with applyCompress false a group holds
                    // only types 2 and 3, so original is "" and the check still passes.
                    if (big.isEmpty() || thumbFile.isEmpty()) {
                        errorSize = true
                    }
                    urisImageSize.add(PostContentImage(original, big, thumbFile, width, height))
                }

            if (errorSize) {
                viewModel.loadingLiveData.postValue(false)
                return
            }
        }
        // A new UUID is made on every call, so a retried submission is sent as a different post.
        val postContentUuid = UUID.randomUUID().toString()
        val post = UgcPostContentReq(
            text,
            city.stateName,
            city.cityName,
            city.serviceCityId,
            city.lat.toString(),
            city.lng.toString(),
            postContentUuid,
            subjects,
            urisImageSize
        )
        val response = UserApiHolder.request { postUgcContent(post) }.response
        val ugcDetailInfoRsp = response?.data
        // A null response, a failing code or missing data all report false.
        if (response?.isCodeOk() == true && ugcDetailInfoRsp != null) {
            val ugcPostNews = ugcDetailInfoRsp.news
            if (ugcPostNews != null) {
                // When realPostContent is absent, the id falls back to 0.
                val newsId = ugcPostNews.realPostContent?.newsId ?: 0L
                ugcPostNews.newsId = newsId
                viewModel.postedNewsId = newsId
                viewModel.repository.saveNews(ugcPostNews)
                // The saved news is read back through the repository. userContent is filled from
                // realPostContent on the stored copy before the event is posted.
                val news = viewModel.repository.getNewsByPrecise(
                    ugcPostNews.newsId,
                    ugcPostNews.type,
                    ugcPostNews.newsType
                )
                if (news != null) {
                    news.userContent = news.realPostContent
                    viewModel.postUserContentEvent(news)
                }
                viewModel.loadingLiveData.postValue(true)
            } else {
                // The request succeeded without a news object, so true is still reported but no
                // event is posted.
                viewModel.loadingLiveData.postValue(true)
            }
        } else {
            viewModel.loadingLiveData.postValue(false)
        }
    }


}
