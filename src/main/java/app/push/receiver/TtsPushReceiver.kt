/*
 * Plays news aloud with text-to-speech in response to broadcasts. If the engine has already
 * started, the receiver handles the push action at once. Otherwise it creates an engine first and
 * handles the action once initialisation succeeds. All playback state lives in the companion
 * object, so it outlives each short-lived receiver instance: current and pending news, history and
 * forward id lists, paragraph texts with their positions, and the resume point. The loading
 * methods pick an item, then call buildParagraphList, updateHistoryLists and speakCurrentNews in
 * that order, and the last of these also refreshes the notifications.
 */
package app.push.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.app.NotificationManagerCompat
import app.detail.cover.AnalyticsTracker
import app.detail.cover.AppDispatchers
import app.detail.cover.ParagraphBuilder
import app.detail.cover.TtsInitListener
import app.detail.cover.TtsState
import com.talvodex.android.newstoday.network.req.NewestReq2
import app.init.ImageLoader
import com.bumptech.glide.RequestManager
import app.news.api.UserApiHolder
import app.news.repository.NewsRepository
import app.notification.NotificationHelper
import request.RequestPolicy
import app.detail.cover.showToastText
import com.blankj.utilcode.util.NotificationUtils
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.talvodex.android.newstoday.model.ParagraphModel
import com.talvodex.android.newstoday.network.req.FullNewsReq
import com.talvodex.android.newstoday.network.rsp.NewsInfoRsp
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import com.talvodex.android.newstoday.network.rsp.BaseResponse
import com.talvodex.android.newstoday.network.req.PageResponse
import kotlinx.coroutines.launch

class TtsPushReceiver : BroadcastReceiver() {

    /**
     * Created only when first used, with the application-wide database.
     */
    private val newsRepository by lazy { NewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE)) }

    override fun onReceive(context: Context?, intent: Intent?) {
        TtsState.tts?.isSpeaking
        if (ttsReady) {
            // The app-wide scope keeps the work alive after onReceive returns.
            AppDispatchers.appScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                processPushAction(intent, this@TtsPushReceiver, context)
            }
        } else {
            val applicationContext = NewsApplication.INSTANCE.applicationContext
            // On success this marks the engine ready, installs TtsProgressListener as the primary
            // listener and then runs the same push action that started the init. On failure it
            // stores false under "isPlayTTS" and shows an incompatible-device toast when a context
            // was passed.
            val ttsInitListener = TtsInitListener(object : TtsState.TtsInitListener {
                override fun onInit(b: Boolean) {
                    TtsState.tts?.stop()
                    val ctx = context
                    if (b) {
                        ttsReady = b
                        TtsState.primaryListener = TtsProgressListener(this@TtsPushReceiver)
                        // 初始化TTS引擎成功
                        AppDispatchers.appScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                            processPushAction(intent, this@TtsPushReceiver, context)
                        }
                    } else {
                        // 初始化TTS引擎失败
                        try {
                            // Kept in a try so that a storage failure does not stop the toast
                            // below.
                            MMKV.defaultMMKV().encode("isPlayTTS", b)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        if (ctx != null) {
                            showToastText(ctx.getString(R.string.App_Incompatible_Device))
                        }
                    }
                }
            })
            // An engine left from an earlier init request is shut down before it is replaced, and
            // the new one is also published as TtsState.tts.
            pendingEngine?.shutdown()
            // Built with the application context and asks for the engine in package
            // "com.google.android.tts".
            val engines = TextToSpeech(applicationContext, ttsInitListener, "com.google.android.tts")
            TtsState.tts = engines
            pendingEngine = engines
        }
    }

    /**
     * Must run in a coroutine. It stops speech, empties the paragraph lists and resets the resume
     * point, so the chosen item starts from its title.
     */
    suspend fun loadAndSpeakNews(context: Context) {
        TtsState.tts?.stop()
        paragraphTexts.clear()
        paragraphIndexes.clear()
        // With no forward entries, this takes the first stored news that is not in historyIds;
        // otherwise it takes the first (nearest) forward entry.
        val news = if (nextIds.isEmpty()) {
            newsRepository.fetchFirstNews(historyIds)
        } else {
            getNextHistoryNews() ?: newsRepository.fetchFirstNews(historyIds)
        }
        if (news == null) {
            // Nothing stored locally: request news from the server, kept as headlines (where
            // fetchFirstNews looks); a page with nothing new to hear ends here.
            UserApiHolder.execute(
                UserApiHolder.requestFlow { NewestRequestLambda(it) as Deferred<BaseResponse<PageResponse<News>>> },
                RequestPolicy(),
                {},
                { page ->
                    val list = page.list
                    // A page made only of already-heard items ends loading. For example, ids [5,
                    // 6] with both in historyIds means nothing is saved or spoken.
                    if (!list.isNullOrEmpty() && list.any { it.newsId !in historyIds }) {
                        list.forEach {
                            it.type = "headlines"
                            newsRepository.saveNews(it)
                        }
                        newsRepository.insertHeadlinesNews(list.map { com.talvodex.android.newstoday.model.HeadlinesNews(it.newsId) })
                        // The recursive call runs inside the success callback, after this call has
                        // already returned below.
                        loadAndSpeakNews(context)
                    }
                }
            )
            return
        }
        // If the row is gone this is null: no paragraphs are built, and speakCurrentNews then says
        // nothing but still updates the notification.
        currentNews = getFullContentNews(news)
        newsRepository.markRead(news.newsId)
        isParagraphMode = false
        isTitleSpoken = false
        charOffset = 0
        if (currentNews != null) {
            buildParagraphList(context)
        }
        updateHistoryLists()
        speakCurrentNews()
    }

    /**
     * From the app, the current item is dropped unless this is the first play or the pending item
     * is the same one. For example, with pending id 7 and current id 3, item 7 is loaded and its
     * paragraphs are rebuilt. From a push, the current item is kept.
     */
    fun handlePlayRequest(context: Context, isFromApp: Boolean, isFirst: Boolean) {
        if (isFromApp) {
            AnalyticsTracker.logEvent("Sum_ListenNewsApp_Play_Click")
            if (!isFirst && !isPendingSameAsCurrent()) {
                currentNews = null
            }
        } else {
            AnalyticsTracker.logEvent("Sum_ListenNewsPush_Play_Click")
        }
        if (currentNews == null) {
            currentNews = pendingNews
            // Paragraphs are rebuilt here only for app requests; a push that finds nothing current
            // keeps the old lists.
            if (isFromApp) {
                paragraphTexts.clear()
                paragraphIndexes.clear()
                if (pendingNews != null) {
                    buildParagraphList(context)
                }
            }
            updateHistoryLists()
            speakCurrentNews()
            return
        }
        // Both lists filled means the current item was already split up, so it is spoken without a
        // rebuild and paragraphIndexes still match speakTag.
        if (paragraphTexts.isNotEmpty() && paragraphIndexes.isNotEmpty()) {
            updateHistoryLists()
            speakCurrentNews()
            return
        }
        if (currentNews != null) {
            buildParagraphList(context)
        }
        updateHistoryLists()
        speakCurrentNews()
    }

    /**
     * Steps back through history. For example, with historyIds [9, 4, 2], nextIds [] and current
     * 9, the result is history [4, 2], next [9] and current 4. Forward steps later come from
     * nextIds via loadAndSpeakNews.
     */
    suspend fun advanceToNextNews(context: Context) {
        TtsState.tts?.stop()
        paragraphTexts.clear()
        paragraphIndexes.clear()
        val currentNewsLocal = currentNews
        if (currentNewsLocal != null) {
            // The current item moves from history to the front of nextIds, and the first (most
            // recent) history entry becomes current. If that entry is missing or is the same item, current stays
            // and is spoken again.
            historyIds.remove(currentNewsLocal.newsId)
            if (!nextIds.contains(currentNewsLocal.newsId)) {
                nextIds.add(0, currentNewsLocal.newsId)
            }

            val other = if (historyIds.size == 0) null else newsRepository.getNewsByNewsId(historyIds.first())
            if (other != null && currentNewsLocal.newsId != other.newsId) {
                if (!nextIds.contains(currentNewsLocal.newsId)) {
                    nextIds.add(0, currentNewsLocal.newsId)
                }
                currentNews = other
                isParagraphMode = false
                isTitleSpoken = false
                charOffset = 0
            }
        } else if (historyIds.isNotEmpty()) {
            // Entries are added at index 0, so last() is the oldest item heard.
            val last = historyIds.last().let { newsRepository.getNewsByNewsId(it) }
            if (last != null) {
                currentNews = last
                isParagraphMode = false
                isTitleSpoken = false
                charOffset = 0
            }
        }
        // If no item was found, nothing is built or spoken.
        if (currentNews != null) {
            buildParagraphList(context)
            updateHistoryLists()
            speakCurrentNews()
        }
    }

    /**
     * After this, the current id is in historyIds and not in nextIds. An id that is already
     * present keeps its place rather than moving to the front.
     */
    fun updateHistoryLists() {
        val news = currentNews
        if (news != null) {
            if (!historyIds.contains(news.newsId)) {
                historyIds.add(0, news.newsId)
            }
            if (nextIds.contains(news.newsId)) {
                nextIds.remove(news.newsId)
            }
        }
    }

    /**
     * Returns the stored item unchanged when it needs no full content. Otherwise it fetches the
     * item by id, stores the result as headlines and reads the row back, so the stored version is
     * returned. On a request error the old row comes back as it was.
     */
    private suspend fun getFullContentNews(news: News): News? {
        if (!news.needLoadFullContent()) {
            return news
        }
        val req = UserApiHolder.request { fetchNewsInfo(FullNewsReq(news.newsId)) }
        val rsp: NewsInfoRsp? = req.response?.body()?.data
        if (req.error == null && rsp != null) {
            val fullNews = rsp.news
            if (fullNews != null) {
                fullNews.type = "headlines"
                fullNews.detailNewsSetContent()
                newsRepository.updateNewsFullContent(fullNews)
            }
        }
        return newsRepository.getNewsByNewsId(news.newsId)
    }

    /**
     * Records the current item at the front of history first. It then returns the item for the
     * first forward id without removing that id; updateHistoryLists removes it once the item
     * becomes current.
     */
    private suspend fun getNextHistoryNews(): News? {
        currentNews?.let {
            nextIds.remove(it.newsId)
            if (!historyIds.contains(it.newsId)) {
                historyIds.add(0, it.newsId)
            }
        }
        return if (nextIds.size == 0) {
            null
        } else {
            newsRepository.getNewsByNewsId(nextIds.first())
        }
    }

    /**
     * Discuss and Post items become a single paragraph of their content, or an empty one if it is
     * missing, while all other items go through ParagraphBuilder. Only the three text paragraph
     * types are kept for speaking, and each keeps its position in paragraphs. For example, models
     * [First, other, News, Last] give three texts with indexes [0, 2, 3].
     */
    fun buildParagraphList(context: Context) {
        if (currentNews != null) {
            paragraphs.clear()
            var built = ArrayList<ParagraphModel>()
            val news = currentNews
            if (news != null) {
                if (news.isNewsPostDiscuss()) {
                    val objType = news.objType
                    var content = ""
                    if (objType == ObjTypeEnum.Discuss.type) {
                        news.realElectionContent?.content?.let { content = it }
                        built.add(ParagraphModel.NewsParagraph(news, content, 0))
                    } else if (objType == ObjTypeEnum.Post.type) {
                        news.realPostContent?.content?.let { content = it }
                        built.add(ParagraphModel.NewsParagraph(news, content, 0))
                    } else {
                        built = ParagraphBuilder.buildParagraphs(context, news, false)
                    }
                } else {
                    built = ParagraphBuilder.buildParagraphs(context, news, false)
                }
            }
            val count = paragraphs.size
            paragraphs.addAll(count, built)
            // Resets mode so the next speakCurrentNews starts at the title.
            isParagraphMode = false
            paragraphTexts.clear()
            paragraphIndexes.clear()
            paragraphs.forEachIndexed { index, model ->
                when (model) {
                    is ParagraphModel.FirstParagraph -> {
                        paragraphTexts.add(model.paragraph)
                        paragraphIndexes.add(index)
                    }
                    is ParagraphModel.NewsParagraph -> {
                        paragraphTexts.add(model.paragraph)
                        paragraphIndexes.add(index)
                    }
                    is ParagraphModel.NewsLastParagraph -> {
                        paragraphTexts.add(model.paragraph)
                        paragraphIndexes.add(index)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Always updates the floating player. A system notification is posted only when notifications
     * are enabled. Every post uses the same id, so each one replaces the last. With a cover, the
     * post waits for the thumbnail callback.
     */
    fun showNotification(context: Context, isPlaying: Boolean) {
        showPushNotification(isPlaying)
        if (!NotificationUtils.areNotificationsEnabled()) {
            return
        }
        val news = currentNews
        if (news != null) {
            if (news.hasCover()) {
                NotificationHelper.loadThumbnail(news) { bitmap ->
                    val notification = NotificationHelper.buildTtsNotification(context, news, isPlaying, bitmap)
                    if (notification != null) {
                        try {
                            // A failure to post is printed instead of escaping the image callback.
                            NotificationManagerCompat.from(context).notify(10002, notification)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                val notification = NotificationHelper.buildTtsNotification(context, news, isPlaying, null)
                if (notification != null) {
                    MainScope().launch {
                        try {
                            NotificationManagerCompat.from(context).notify(10002, notification)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // The show event is logged only while isPushShown is false, and it is never cleared
            // here.
            if (!isPushShown) {
                isPushShown = true
                AnalyticsTracker.logEvent("Sum_ListenNewsPush_Show")
            }
        }
    }

    /** Forgets where speaking stopped, so the next play starts from the title. */
    fun clearSpeechState() {
        isParagraphMode = false
        isTitleSpoken = false
        speechIndex = 0
        charOffset = 0
    }

    /**
     * In title mode the queue is flushed and the title is spoken under utterance id "title". In
     * paragraph mode, speakTag picks the resume point, either "title" or a paragraph position in
     * text form. Texts from that paragraph on are then queued, each tagged with its position so
     * progress callbacks can tell where speech is.
     */
    fun speakCurrentNews() {
        if (isParagraphMode) {
            val tag = speakTag
            if (tag == "title") {
                currentNews?.title?.let {
                    TtsState.tts?.speak(it, TextToSpeech.QUEUE_FLUSH, null, tag)
                }
            } else {
                // Here speakTag must be a number; a position not found in paragraphIndexes falls
                // back to the first paragraph.
                val speakIndex = tag.toString().toInt()
                var indexPos = paragraphIndexes.indexOf(speakIndex)
                indexPos = if (indexPos == -1) 0 else indexPos

                val remainingIndexes = paragraphIndexes.subList(indexPos, paragraphIndexes.size)
                val remainingTexts = ArrayList<String>()
                remainingTexts.addAll(paragraphTexts.subList(indexPos, paragraphTexts.size))
                // Resume the current paragraph from the last spoken character
                val current = remainingTexts.removeFirst()
                // For example, with charOffset 10, "Hello world, again" resumes as "d, again". An
                // offset at or past the end drops that paragraph, and speech starts at the next
                // one.
                if (charOffset < current.length) {
                    remainingTexts.add(0, current.substring(charOffset, current.length))
                }

                paragraphTexts.size
                remainingIndexes.toString()
                for (j in remainingTexts.indices) {
                    // The index is counted back from the end, so a dropped first text shifts the
                    // ids. For example, with indexes [2, 3, 5] and two texts left, the first gets
                    // id 3.
                    TtsState.tts?.speak(remainingTexts[j], TextToSpeech.QUEUE_ADD, null, remainingIndexes[j + remainingIndexes.size - remainingTexts.size].toString())
                }
            }
        } else {
            currentNews?.title?.let {
                isTitleSpoken = false
                charOffset = 0
                AnalyticsTracker.logEvent("Sum_ListenNews")
                TtsState.tts?.speak(it, TextToSpeech.QUEUE_FLUSH, null, "title")
            }
        }
        val context = NewsApplication.INSTANCE.applicationContext

        isPlaying = true
        showNotification(context, true)
        // Reset after queuing, so a later call starts from the title unless paragraph mode is set
        // again.
        isParagraphMode = false
    }

    /**
     * Shared by every receiver instance and by the rest of the app.
     */
    companion object {
        /** Set once the engine started; the receiver is made anew for each broadcast. */
        var ttsReady = false
        private var pendingEngine: TextToSpeech? = null
        var isPlaying = false
        var isParagraphMode = false
        var speechIndex = 0
        var charOffset = 0
        var isTitleSpoken = false
        var isPushShown = false
        var currentNews: News? = null
        var pendingNews: News? = null

        private var rotateAnimation: Animation? = null
        val newsScope: RequestManager by lazy { ImageLoader.with(NewsApplication.INSTANCE) }
        /**
         * The utterance id that paragraph mode resumes from.
         */
        var speakTag = ""
        var lastSpeakTag = ""
        /**
         * historyIds keeps the newest first; nextIds keeps the nearest forward item first.
         */
        val historyIds = ArrayList<Long>()
        val nextIds = ArrayList<Long>()
        var paragraphs = ArrayList<ParagraphModel>()
        /**
         * paragraphTexts and paragraphIndexes are parallel lists: entry i of one pairs with entry
         * i of the other.
         */
        var paragraphTexts = ArrayList<String>()
        var paragraphIndexes = ArrayList<Int>()

        private const val PLAY_KEY = "com.talvodex.android.newstoday_INTENT_KEY_PLAY"
        private const val STOP_KEY = "com.talvodex.android.newstoday_INTENT_KEY_STOP"

        /**
         * The animation is loaded once and shared. Only the first view passed gets it assigned,
         * but every call starts it on the given view.
         */
        fun startRotation(imageView: ImageView) {
            if (rotateAnimation == null) {
                rotateAnimation = AnimationUtils.loadAnimation(NewsApplication.INSTANCE.applicationContext, R.anim.rotate_anim).apply {
                    interpolator = LinearInterpolator()
                }
                imageView.animation = rotateAnimation
            }
            imageView.startAnimation(rotateAnimation)
        }

        // The receiver is the app's own: the package makes the broadcast reach it.
        fun buildPlayIntent(): Intent = Intent(PLAY_KEY).setPackage(NewsApplication.INSTANCE.packageName)
        fun buildStopIntent(): Intent = Intent(STOP_KEY).setPackage(NewsApplication.INSTANCE.packageName)

        /**
         * For example, pending 7 with nothing current gives true, and pending 7 with current 3
         * gives false.
         */
        fun isPendingSameAsCurrent(): Boolean {
            return pendingNews != null && (currentNews == null || pendingNews!!.newsId == currentNews!!.newsId)
        }

        /**
         * A new MainScope puts the floating player update on the main thread.
         */
        fun showPushNotification(isPlaying: Boolean) {
            MainScope().launch {
                FloatPlayerView.update(false, isPlaying)
            }
        }
    }
}
