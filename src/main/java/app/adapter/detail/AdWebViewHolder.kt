/*
 * Hosts an article's HTML body in a WebView inside a RecyclerView row and fills the page's ad
 * slots with native ads. bind() attaches progress, load-finish, scroll and image-load listeners
 * before loading the HTML. initJs() runs on load finish or after a 1500 ms timeout, and the first
 * on-screen check sets viewVisible. Once both have happened and adsRequested is still false,
 * tryRequestAds() asks the page for its ad slots and hands the result to AdElementFiller.
 * checkVisibility() then shows a native ad in each AdView child as it scrolls into view, and
 * DestroyWebViewTask releases those ads and the WebView.
 */
package app.adapter.detail


import device.ScreenLockUtils
import ad.helper.AdHelper
import ad.helper.NativeAdHandle
import android.app.KeyguardManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.ValueCallback
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.createLoadingPlaceholder
import app.detail.cover.dpToPx
import app.detail.cover.getScreenSize
import app.news.api.UserSession
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import databinding.HtmlParagraphBinding
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import com.talvodex.android.newstoday.model.ParagraphModel
import kotlin.jvm.internal.Ref
import ui.widget.AdView
import ui.widget.AdViewCallback

/**
 * 广告 WebView 的 RecyclerView ViewHolder
 *
 * 管理 WebView、广告请求、可见性检测
 */
class AdWebViewHolder(
    val context: FragmentActivity,
    val binding: HtmlParagraphBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Main-thread handler that runs loadTimeoutTask; clearing it on load finish or destroy drops
     * any pending timeout.
     */
    var mainHandler = Handler(Looper.getMainLooper())
    /**
     * Fallback that runs initJs() if load finish has not come; WebProgressListener posts it 1500
     * ms after progress reaches 70.
     */
    var loadTimeoutTask = Runnable { initJs() }
    var adWidthDp: Float
    /**
     * These flags gate the ad request. jsInitialized is set after _LN.init(), viewVisible when the
     * WebView is first on screen, and adsRequested after the first getAds call. Only viewVisible
     * is ever set back to false, by tryRequestAds when ads are skipped.
     */
    var jsInitialized = AtomicBoolean(false)
    var viewVisible = AtomicBoolean(false)
    var adsRequested = AtomicBoolean(false)

    var lastAdRequestTime: Long = 0
    var newsId: Long = 0
    var pendingAd: NativeAdHandle? = null

    var destroyTask = DestroyWebViewTask()

    companion object {
        @JvmField
        var cachedLogoBase64: String = ""

        // Shared by every holder. Once any WebView has been on screen, AdView children are checked
        // on each call, and this class never sets it back to false.
        @JvmField
        var globalVisible = AtomicBoolean(false)

        /**
         * 将加载占位图编码为 PNG 的 Base64 data URL，编码结果会被缓存
         */
        fun getLogoDataUrl(): String {
            // An empty cache means the image has not been encoded yet or an earlier try produced
            // nothing, so the work repeats on each call until a bitmap is made.
            if (TextUtils.isEmpty(cachedLogoBase64)) {
                val drawable = createLoadingPlaceholder(NewsApplication.INSTANCE)
                if (drawable != null) {
                    val w = drawable.intrinsicWidth
                    val h = drawable.intrinsicHeight
                    // A zero width or height leaves the cache empty, and the call returns only the
                    // data URL prefix.
                    val bitmap = if (w != 0 && h != 0) {
                        val created = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(created)
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                        drawable.draw(canvas)
                        created
                    } else {
                        null
                    }
                    if (bitmap != null) {
                        val baos = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                        cachedLogoBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
                    }
                }
            }
            // Base64.DEFAULT wraps its output into lines, so the newlines are stripped to keep the
            // data URL on one line.
            return "data:image/png;base64," + cachedLogoBase64.replace("\n", "")
        }
    }

    init {
        // 按屏幕宽度（dp）计算传给 JS 的广告尺寸
        val screenWidth = context.getScreenSize().x
        // Example: a 1080 px wide screen where 1.dpToPx() returns 3 gives 360 - 36 = 324; 324 /
        // 1.91 ≈ 169.6, and adding 100 gives about 269.6.
        adWidthDp = ((screenWidth.toFloat() / 1.dpToPx()).toInt() - 36) / 1.91f + 100
    }

    /**
     * Shows the article's HTML body: load progress, load end, scrolling and image-load events of
     * the page drive the ad slots.
     */
    fun bind(model: ParagraphModel.HtmlParagraph) {
        newsId = model.news.newsId
        applyFontGear()
        val webView = binding.webView
        // A fresh BooleanRef set to true lets the progress listener's 70 percent step run only
        // once per bind.
        webView.setProgressListener(WebProgressListener(this, Ref.BooleanRef().apply { element = true }))
        webView.setLoadCallback(AdLifecycleCallback(this))
        webView.viewTreeObserver.addOnScrollChangedListener(ScrollChangeListener(this))
        HtmlImageLoadObserver(0, ImageLoadEventHandler(this)).observe(context)
        // Listeners are attached before loading so that early progress and load-finish events are
        // not missed; a null body loads as an empty page.
        webView.loadDataWithBaseURL(null, model.news.content ?: "", "text/html", "utf-8", null)
        model.onLoadParagraph()
    }

    fun checkVisibility() {
        val visibleRect = Rect()
        // The first time any part of the WebView is on screen, it is marked visible and the ad
        // request is tried. Later calls skip this step unless tryRequestAds has cleared
        // viewVisible.
        if (!viewVisible.get() && binding.webView.getGlobalVisibleRect(visibleRect)) {
            viewVisible.set(true)
            globalVisible.set(true)
            tryRequestAds()
        }

        if (globalVisible.get()) {
            val childRect = Rect()
            for (i in 0 until binding.webView.childCount) {
                val child = binding.webView[i]
                if (child is AdView) {
                    if (child.getGlobalVisibleRect(childRect)) {
                        // The loaded flag stops a visible AdView from being refilled. The old
                        // handle is destroyed before a new ad is shown in layoutAd.
                        if (!child.loaded) {
                            child.loaded = true
                            val slot = child.slot
                            // Example: slot "app_ad_top" loses its 7-character prefix and becomes
                            // "NewsDetails_Html_Slot_top"; a slot without the prefix is used
                            // whole.
                            val startSlot = if (slot.startsWith("app_ad_", false)) slot.subSequence(7, slot.length) else slot
                            val slotName = "NewsDetails_Html_Slot_$startSlot"
                            val callback = AdViewCallback(child)
                            val layoutAd = child.binding.layoutAd
                            child.adHolder?.destroy()
                            val handle = AdHelper.showNewsDetailNativeAd(layoutAd, slotName, callback) as NativeAdHandle?
                            child.adHolder = handle
                        }
                    } else {
                        val child2 = binding.webView[i] as AdView
                        // Leaving the screen resets loaded, so a new ad is shown the next time the
                        // view comes into sight.
                        if (child2.loaded) {
                            child2.loaded = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Synchronized so that two callers cannot both pass the check before adsRequested is set and
     * request ads twice.
     */
    @Synchronized
    fun tryRequestAds() {
        if (jsInitialized.get() && viewVisible.get() && !adsRequested.get()) {
            // While ads are skipped, the next on-screen check or init tries again.
            if (shouldSkipAds()) {
                viewVisible.set(false)
                return
            }
            adsRequested.set(true)
            requestAds(true)
        }
    }

    /**
     * respectLock is only passed on to AdElementFiller. The skip check is repeated here because
     * callers outside tryRequestAds, such as image-load events, also reach this method.
     */
    fun requestAds(respectLock: Boolean) {
        // VIP 用户或锁屏状态下不请求广告
        val skip = shouldSkipAds()

        if (skip) return

        val webView = binding.webView
        // adWidthDp is inserted as a quoted string, e.g. _LN.getAds('269.6').
        val js = "javascript:_LN.getAds('$adWidthDp')"
        webView.evaluateJavascript(js, AdElementFiller(this, respectLock))
    }

    /**
     * Returns true for VIP users. Otherwise, including when no user power is known, it returns
     * whether the keyguard reports the screen as locked.
     */
    private fun shouldSkipAds(): Boolean {
        val userPower = UserSession.getUserPower()
        return if (userPower == null || !userPower.isVip()) {
            val kgm = NewsApplication.INSTANCE.getSystemService("keyguard") as KeyguardManager
            ScreenLockUtils.isLocked(kgm)
        } else true
    }

    fun initJs() {
        // adsRequested can only be true after jsInitialized was set, so later load-finish or
        // timeout calls have nothing left to do.
        if (adsRequested.get()) return
        binding.webView.evaluateJavascript("javascript:_LN.init()", NoOpValueCallback.INSTANCE as ValueCallback<String>)

        // The flag is set right after the init script is sent, without waiting for its result.
        jsInitialized.set(true)
        tryRequestAds()
    }

    fun applyFontGear() {
        // If the read fails, it falls back to gear 1, the same value as the default.
        val gear = try { MMKV.defaultMMKV().decodeInt("news_content_font_gear", 1) } catch (e: Exception) { e.toString(); 1 }
        NewsWebView.setFontGear(gear, binding.webView)
    }

    /**
     * 销毁 WebView：释放其中的广告并清除待执行任务
     */
    inner class DestroyWebViewTask : () -> Unit {
        /**
         * Ad handles are released and pending timeouts removed before the WebView is destroyed.
         * This way no ad stays alive and initJs cannot run against a destroyed view.
         */
        override fun invoke() {
            for (i in 0 until binding.webView.childCount) {
                val child = binding.webView[i]
                if (child is AdView) {
                    child.adHolder?.destroy()
                    child.adHolder = null
                }
            }
            mainHandler.removeCallbacksAndMessages(null)
            binding.webView.destroy()
        }
    }
}
