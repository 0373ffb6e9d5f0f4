package com.talvodex.android.newstoday.ui.share

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.detail.cover.AppDispatchers
import app.init.ImageLoader
import app.news.api.UserApiHolder
import app.news.repository.NewsRepository
import app.share.CopyLinkAction
import app.share.DefaultShareLambda
import app.share.FacebookShareAction
import app.share.GenericShareLambda
import app.share.ImageLoadListener
import app.share.InstagramShareLambda
import app.share.InstagramStoryShareAction
import app.share.LineShareLambda
import app.share.LoadShareImage
import app.share.MessengerShareAction
import app.share.OnShareImageReady
import app.share.ShareDrawableWithNewsCallback
import app.share.ShareFacebookAction
import app.share.ShareFallbackAction
import app.share.ShareImageChooserAction
import app.share.ShareLayoutListener
import app.share.ShareMessengerImageAction
import app.share.ShareSmsAction
import app.share.ShareTargetSelected
import app.share.ShareToFacebook
import app.share.ShareToTargetApp
import app.share.ShareToTargetAppAlt
import app.share.ShareUriChooserAction
import app.share.ShareViaChooser
import app.share.ShareViaEmail
import app.share.ShareWhatsAppAction
import app.share.fetchNewsUrl
import app.share.saveViewAsImage
import com.bumptech.glide.request.RequestListener
import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.req.GetShareUrlReq
import databinding.ShareBlackBinding
import eventbus.postEvent
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import share.ShareHolder
import share.ShareIntentHelper
import share.ShareItem
import ui.dialog.LoadingDialogFragment
import ui.dialog.ShareBottomSheet

/**
 * Shares one news item: the item is read from the database by its row id (extra
 * "EXTRA_KEY_AUTO_ID", see openShareActivity) and the share sheet (ShareBottomSheet) lists the
 * targets. A link share asks the server for the story's share link (requestNewsUrl), hands it to
 * the target's action (app.share) and records the share on the story; an image share first draws
 * the story's share card (share_black) into a file. The screen has no view of its own and closes
 * once the sheet is gone and no share is under way; an unknown id just closes it.
 */
class ShareAppActivity : AppCompatActivity() {

    /** The story being shared; set once it is read. */
    var news: News? = null

    /** The drawn share card, as a file and as a content uri. */
    var imageFile: File? = null
    var imageUri: Uri? = null

    var shareDialog: ShareBottomSheet? = null

    /** The image share waiting for the share card; run (and cleared) once the card is drawn. */
    var pendingAction: Runnable? = null

    /** The share link once the server gave it. */
    private var shareUrl = ""
    private var shareJob: Job? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private var blackBinding: ShareBlackBinding? = null
    private val loadingDialog = LoadingDialogFragment()
    private val repository by lazy { NewsRepository(NewsDb.getInstance(applicationContext)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared once; a recreated screen only closes.
        if (savedInstanceState != null) {
            finish()
            return
        }
        val autoId = intent.getLongExtra(EXTRA_KEY_AUTO_ID, 0L)
        lifecycleScope.launch {
            val found = withContext(Dispatchers.IO) {
                NewsDb.getInstance(applicationContext).newsDao().findNewsByIdSuspend(autoId)
            }
            if (found == null) {
                finish()
                return@launch
            }
            news = found
            showShareDialog(found)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ShareHolder.facebookHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Opens the share sheet for news. Line, WhatsApp, Telegram and Nextdoor are offered only when
     * an app of theirs takes a text share.
     */
    private fun showShareDialog(news: News) {
        val resolves = packageManager.queryIntentActivities(Intent(Intent.ACTION_SEND).setType("text/plain"), 0)
        val installed = { item: ShareItem -> resolves.any { ShareIntentHelper.isResolveForItem(it, item) } }
        val sheet = ShareBottomSheet()
        sheet.news = news
        sheet.showLine = installed(ShareItem.ITEM_LINE)
        sheet.showWhatsapp = installed(ShareItem.ITEM_WHATSAPP)
        sheet.showTelegram = installed(ShareItem.ITEM_TELEGRAM)
        sheet.showNextDoor = installed(ShareItem.ITEM_NEXT_DOOR)
        sheet.onShareItemSelected = ShareTargetSelected(this)
        sheet.dismissListener = { finishIfDone() }
        shareDialog = sheet
        sheet.show(supportFragmentManager, "ShareBottomSheet")
    }

    /** Closes the screen once the sheet is gone and no share is under way. */
    private fun finishIfDone() {
        if (shareJob?.isActive == true || pendingAction != null) return
        if (shareDialog?.dialog?.isShowing == true) return
        finish()
    }

    /** The share sheet's dialog while it exists. */
    fun shareMenu() = shareDialog?.dialog

    /**
     * Gets the story's share link (name says which target it is for) and hands it to action,
     * then records the share: the story's share count goes up, is announced on the bus and stored.
     */
    fun shareWith(name: String, action: (String) -> Unit) {
        val news = news ?: return
        Log.d("ShareImage", "share with $name")
        shareJob = lifecycleScope.launch {
            fetchNewsUrl(this@ShareAppActivity, shareUrl, null) { url ->
                shareUrl = url
                action(url)
                recordShare(news)
            }
            shareJob = null
            finishIfDone()
        }
    }

    private fun recordShare(news: News) {
        news.shareCount += 1
        postEvent(LikeShareEvent(news, false))
        AppDispatchers.appScope.launch {
            repository.updateNewsLikeShareRead(news)
        }
    }

    /**
     * Draws the share card of news (ShareLayoutListener, once the card is laid out), then runs
     * action with the card's file and uri.
     */
    private fun shareImage(news: News, action: (File, Uri) -> Unit) {
        pendingAction = Runnable {
            pendingAction = null
            val file = imageFile
            val uri = imageUri
            if (file != null && uri != null) {
                action(file, uri)
            }
            finishIfDone()
        }
        val root = blackViewBinding().root
        root.addOnLayoutChangeListener(
            ShareLayoutListener(this, news, { uri -> OnShareImageReady(this).invoke(shareImageFile(news), uri) }, SHARE_IMAGE_SIZE)
        )
        if (root.parent == null) {
            // Laid out (so it can be drawn) but not shown.
            root.visibility = View.INVISIBLE
            addContentView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        } else {
            root.requestLayout()
        }
    }

    /** Where ShareBlackViewSetup writes the share card of news. */
    private fun shareImageFile(news: News) =
        File(File(cacheDir.absolutePath + File.separator + "temp_share_image"), "share_black_img_${news.newsId}.png")

    /** The share card's views, inflated on first use. */
    fun blackViewBinding(): ShareBlackBinding =
        blackBinding ?: ShareBlackBinding.inflate(layoutInflater).also { blackBinding = it }

    /** Draws view into file (see saveViewAsImage); views are drawn on the main thread. */
    suspend fun captureShareImage(view: View, file: File, size: Pair<Int, Int>): Boolean =
        withContext(Dispatchers.Main) { view.saveViewAsImage(size, file) }

    /** Loads the story's first image; callback gets it on the main thread, or null when it fails. */
    fun loadNewsDrawable(news: News, callback: (Drawable?) -> Unit) {
        ImageLoader.with(this)
            .asDrawable()
            .load(news.firstImg)
            .listener(imageLoadListener { drawable ->
                if (drawable != null) {
                    ShareDrawableWithNewsCallback(this, callback, news).invoke(drawable)
                } else {
                    mainHandler.post { callback(null) }
                }
            })
            .submit()
    }

    fun imageLoadListener(callback: (Drawable?) -> Unit): RequestListener<Drawable> = ImageLoadListener(callback)

    fun showLoading() {
        loadingDialog.showDialog(supportFragmentManager)
    }

    fun getLoadingDialog(): LoadingDialogFragment = loadingDialog

    companion object {
        const val EXTRA_KEY_AUTO_ID = "EXTRA_KEY_AUTO_ID"

        /** Size the share card is saved at; (0, 0) keeps the card's own size. */
        private val SHARE_IMAGE_SIZE = Pair(0, 0)

        @JvmStatic
        fun getHandler(activity: ShareAppActivity): Handler = activity.mainHandler

        /**
         * Starts the share the reader picked. Reddit and image-to-message have no action of their
         * own and do nothing.
         */
        @JvmStatic
        fun handleShareItem(activity: ShareAppActivity, item: ShareItem) {
            val news = activity.news ?: return
            when (item) {
                ShareItem.ITEM_COPY_LINK -> activity.shareWith(item.label, CopyLinkAction(activity))
                ShareItem.ITEM_FACEBOOK -> activity.shareWith(item.label, ShareToFacebook(activity))
                ShareItem.ITEM_FACEBOOK_GROUPS -> activity.shareWith(item.label, FacebookShareAction(activity, news))
                ShareItem.ITEM_TWITTER -> activity.shareWith(item.label, ShareFallbackAction(activity, news))
                ShareItem.ITEM_NEXT_DOOR -> activity.shareWith(item.label, GenericShareLambda(activity, news))
                ShareItem.ITEM_STORIES -> activity.shareImage(news, InstagramStoryShareAction(activity))
                ShareItem.ITEM_EMAIL -> activity.shareWith(item.label, ShareViaEmail(activity, news))
                ShareItem.ITEM_TEXT_MESSAGE -> activity.shareWith(item.label, ShareSmsAction(activity, news))
                ShareItem.ITEM_WHATSAPP -> activity.shareWith(item.label, ShareWhatsAppAction(activity, news))
                ShareItem.ITEM_TELEGRAM -> activity.shareWith(item.label, DefaultShareLambda(activity, news))
                ShareItem.ITEM_FACEBOOK_MESSENGER -> activity.shareWith(item.label, MessengerShareAction(activity, news))
                ShareItem.ITEM_INSTAGRAM -> activity.shareImage(news) { _, uri -> InstagramShareLambda(activity, news).invoke(uri) }
                ShareItem.ITEM_LINE -> activity.shareWith(item.label, LineShareLambda(activity, news))
                ShareItem.ITEM_SHARE_IMAGE -> activity.shareImage(news) { _, uri -> ShareImageChooserAction(activity).invoke(uri) }
                ShareItem.ITEM_MORE -> activity.shareWith(item.label, ShareViaChooser(activity, news))
                ShareItem.ITEM_IMAGE_SAVE -> activity.shareImage(news) { _, uri -> LoadShareImage(activity).invoke(uri) }
                ShareItem.ITEM_IMAGE_FACEBOOK -> activity.shareImage(news) { _, uri -> ShareFacebookAction(activity).invoke(uri) }
                ShareItem.ITEM_IMAGE_FACEBOOK_MESSENGER -> activity.shareImage(news) { _, uri ->
                    activity.shareWith(item.label, ShareMessengerImageAction(activity, news, uri))
                }
                ShareItem.ITEM_IMAGE_TWITTER -> activity.shareImage(news) { _, uri ->
                    activity.shareWith(item.label, ShareToTargetAppAlt(activity, news, uri))
                }
                ShareItem.ITEM_IMAGE_TELEGRAM -> activity.shareImage(news) { _, uri ->
                    activity.shareWith(item.label, ShareToTargetApp(activity, news, uri))
                }
                ShareItem.ITEM_IMAGE_MORE -> activity.shareImage(news) { _, uri -> ShareUriChooserAction(activity).invoke(uri) }
                ShareItem.ITEM_REDDIT, ShareItem.ITEM_IMAGE_MESSAGE -> Unit
            }
        }
    }
}

/**
 * The story's share link: newsUrl when it is already known, else the link the server gives for
 * the screen's story ("" when there is none or the call fails).
 */
suspend fun requestNewsUrl(activity: ShareAppActivity, newsUrl: String): String {
    if (newsUrl.isNotEmpty()) return newsUrl
    val news = activity.news ?: return ""
    val response = UserApiHolder.request { getShareUrl(GetShareUrlReq(news.newsId)) }.response ?: return ""
    if (response.code != 0) return ""
    return response.data?.url.orEmpty()
}
