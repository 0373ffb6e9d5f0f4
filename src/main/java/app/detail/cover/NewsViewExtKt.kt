/*
 * Top-level helpers for news list and detail screens: cover image binding and loading through
 * Glide, image load timing counters, toasts, clipboard copy, day/night theme and WebView
 * darkening, screen size and dp conversion, and time-based tap guards. Cover binding runs
 * bindNewsImage → loadCoverImage, which hands landscape or unsized covers to loadNewsImage. Both
 * loaders use the thumbnail URL unless failedImageNewsIds holds the news id. On a first failure
 * they call trackImageLoad with saveTimeOnly, so the failed time waits in
 * NewsApplication.imageLoadTimes until a later sample for the same key adds it. The tap guards
 * keep their last accepted time in file-level fields, and isRepeatTap and isRepeatWithinSecond
 * share one field.
 */
@file:JvmName("NewsViewExtKt")

package app.detail.cover

import analytics.AnalyticsSwitch
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.view.animation.LinearInterpolator
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.location.CityLocator
import app.ui.click.ClickEvent
import databinding.NewsItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.ImageLoadBean
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.talvodex.android.newstoday.ui.share.ShareAppActivity
import com.tencent.mmkv.MMKV
import app.detail.cover.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkUtils
import toast.ToastHelper
import toast.ToastStrategy
import toaststyle.OffsetToastStyle
import ui.widget.ImageTransform
import kotlin.math.ceil

/**
 * Time of the last call isDoubleTap accepted, in epoch milliseconds; 0 lets the first call
 * through.
 */
private var lastTapTime: Long = 0
/**
 * Shared by isRepeatTap, isRepeatWithinSecond and, through isRepeatTap, applyDayNightMode, so a
 * call accepted by any of them restarts the window for all.
 */
private var lastActionTime = 0L
private var lastLoadTime: Long = 0
private var lastShowTime: Long = 0
/**
 * Last call accepted by isRepeatWithin10s; no other guard touches it.
 */
private var lastLongActionTime = 0L
private var lastRefreshTime: Long = 0

/**
 * 缩略图加载失败过的新闻 id，之后改用原图加载
 */
val failedImageNewsIds = HashSet<Long>()

/**
 * Filled by the first createLoadingPlaceholder call that finds its icon, then returned unchanged
 * for every later context, so its insets keep the screen width measured at that first call.
 */
var cachedLoadingDrawable: LayerDrawable? = null


/**
 * 分享
 */
fun openShareActivity(context: Context?, news: News?) {
    if (context == null || news == null) return
    val intent = Intent(context, ShareAppActivity::class.java)
    // The share screen gets only the news id, under this key.
    intent.putExtra("EXTRA_KEY_AUTO_ID", news.id)
    // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}

/**
 * 绑定新闻封面图
 */
fun News?.bindNewsImage(vb: NewsItemBinding?, onFailLoadImage: (View, Any, ClickEvent) -> Unit) {
    val news = this ?: return
    val vb = vb ?: return
    // browserMode 2 hides the cover area for video and audio items below; any other mode shows
    // their placeholder and icon.
    val imageMode = NewsApplication.browserMode()
    // contentType 1 hides the image area; 2, 3 and 5 load a cover; 4 and 6 show a fixed image with
    // a video or audio icon. Any other value changes no view, so a recycled row keeps what its
    // previous bind set.
    when (news.contentType) {
        1 -> {
            // 纯文字
            vb.newsImageView.visibility = View.GONE
            vb.imgVideo.visibility = View.GONE
        }

        2, 3, 5 -> {
            // 图片
            vb.newsImageView.visibility = View.VISIBLE
            // loadCoverImage also sets imgVideo's visibility and icon from the news video and
            // voice flags.
            vb.imgCoverBackground.loadCoverImage(vb.imgCoverForeground, vb.imgVideo, news, onFailLoadImage)
        }

        4 -> {
            // 视频
            if (imageMode == 2) {
                // 该模式下不显示封面图
                vb.newsImageView.visibility = View.GONE
            } else {
                vb.newsImageView.visibility = View.VISIBLE
                vb.imgVideo.visibility = View.VISIBLE
                // Video items load no URL; the background just shows an ImageTransform drawable.
                vb.imgCoverBackground.setImageDrawable(ImageTransform(vb.newsImageView.context))
                vb.imgVideo.setImageResource(R.drawable.icon_video)
            }
        }

        6 -> {
            // 音频
            if (imageMode == 2) {
                // 该模式下不显示封面图
                vb.newsImageView.visibility = View.GONE
            } else {
                vb.newsImageView.visibility = View.VISIBLE
                vb.imgVideo.visibility = View.VISIBLE
                vb.imgCoverBackground.setImageResource(R.drawable.hear_background)
                vb.imgVideo.setImageResource(R.drawable.ic_audio_frequency_list)
            }
        }

        else -> {

        }
    }
}

/**
 * 复制文本到系统剪贴板
 */
fun copyTextToClipboard(context: Context?, view: TextView?) {
    if (view == null) return
    if (context == null) return
    // Any failure in the clipboard service is printed and swallowed, and no toast is shown.
    try {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val content = view.text.toString()
        // The context's toString is used as the clip label; the pasted value is the view's text.
        val clipData = ClipData.newPlainText(context.toString(), content)
        clipboardManager.setPrimaryClip(clipData)
        val text = context.getString(R.string.App_Copyed)
        showToastText(text)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 图片加载失败埋点
 */
fun trackImageLoadFailure(startTime: Long, newId: Long, from: String, isCover: Boolean) {
    if (!AnalyticsSwitch.isEnabled()) return
    val pageName = if (isCover) "CoverPicture" else "DetailsPicture"
    // Network type 2 is labelled Wifi and every other type Other, for the bucket key.
    val netState = if (NetworkUtils.getNetworkType(NewsApplication.getInstance()) == 2) "Wifi" else "Other"
    val region = CityLocator.getRegion()
    var lastTime = System.currentTimeMillis() - startTime
    // For a non-zero id, time saved by an earlier saveTimeOnly call under from_id is added and the
    // entry removed, so it is counted once. Id 0 skips the lookup.
    if (newId != 0L) {
        val saveTime = NewsApplication.imageLoadTimes[from + "_" + newId] ?: 0L
        lastTime += saveTime
        NewsApplication.imageLoadTimes.remove(from + "_" + newId)
    }

    // Milliseconds become whole seconds rounded up. For example, 0 ms gives "0", 1 to 1000 ms
    // gives "1" and 2300 ms gives "3". Anything from 9001 ms up rounds to 10 or more and falls
    // into "Morethan 10".
    var time = ceil(lastTime.toDouble() / 1000).toInt().toString()
    if (time.toInt() >= 10) {
        time = "Morethan 10"
    }
    // Samples are aggregated in NewsApplication.imageLoadBeans. The first bean that isUpEventSame
    // matches for this page, bucket, region, failure flag and network gets its count raised;
    // otherwise a new bean starts at count 1.
    val imageLoadBeans = NewsApplication.imageLoadBeans.filter { it.isUpEventSame(pageName, time, region, false, netState) }
    if (imageLoadBeans.isNotEmpty()) {
        imageLoadBeans[0].count += 1
        val res = imageLoadBeans[0].toString()
    } else {
        val imageLoadBean = ImageLoadBean(pageName, time, 1, region, false, netState)
        val imageLoadBeanSavedString = imageLoadBean.toString()
        NewsApplication.imageLoadBeans.add(imageLoadBean)
    }
}


/**
 * 图片加载埋点，saveTimeOnly 时只记下本次耗时（毫秒）
 */
fun trackImageLoad(startTime: Long, saveTimeOnly: Boolean, newId: Long, from: String, isCover: Boolean) {
    if (!AnalyticsSwitch.isEnabled()) return
    val pageName = if (isCover) "CoverPicture" else "DetailsPicture"
    val netState = if (NetworkUtils.getNetworkType(NewsApplication.getInstance()) == 2) "Wifi" else "Other"
    val region = CityLocator.getRegion()
    val endTime = System.currentTimeMillis()
    val third = ceil((endTime - startTime).toDouble() / 1000)
    // saveTimeOnly stores this attempt's elapsed milliseconds under from_id, replacing any earlier
    // value, and records no sample; a later tracking call for that key adds it in.
    if (saveTimeOnly) {
        NewsApplication.imageLoadTimes[from + "_" + newId] = endTime - startTime
    } else {
        // Same summing, bucketing and aggregation as trackImageLoadFailure, but the bean is
        // matched and created with the success flag true.
        var lastTime = endTime - startTime
        if (newId != 0L) {
            val saveTime = NewsApplication.imageLoadTimes[from + "_" + newId] ?: 0L
            lastTime += saveTime
            NewsApplication.imageLoadTimes.remove(from + "_" + newId)
        }

        var time = ceil(lastTime.toDouble() / 1000).toInt().toString()
        if (time.toInt() >= 10) {
            time = "Morethan 10"
        }
        val imageLoadBeans = NewsApplication.imageLoadBeans.filter { it.isUpEventSame(pageName, time, region, true, netState) }
        if (imageLoadBeans.isNotEmpty()) {
            imageLoadBeans[0].count += 1
            val res = imageLoadBeans[0].toString()
        } else {
            val imageLoadBean = ImageLoadBean(pageName, time, 1, region, true, netState)
            val imageLoadBeanSavedString = imageLoadBean.toString()
            NewsApplication.imageLoadBeans.add(imageLoadBean)
        }
    }
}

/**
 * toast 提示。
 */
fun showToastResId(resId: Int) {
    // Each call replaces the shared toast style with one offset by 70 dp. The cast requires
    // ToastHelper.strategy to be a ToastStrategy.
    val offsetInPx = 70.dpToPx().toInt()
    (ToastHelper.strategy as ToastStrategy).style = OffsetToastStyle(ToastHelper.application, offsetInPx)
    ToastHelper.showRes(resId)
}

/**
 * toast 提示。
 */
fun showToastText(text: CharSequence) {
    // Same offset setup as showToastResId, then the text is shown.
    val offsetInPx = 70.dpToPx().toInt()
    (ToastHelper.strategy as ToastStrategy).style = OffsetToastStyle(ToastHelper.application, offsetInPx)
    ToastHelper.showText(text)
}

/**
 * 设置 WebView 是否夜间模式
 */
fun applyWebViewDarkMode(activity: FragmentActivity, webView: WebView?) {
    webView ?: return
    // An undefined night mode counts as light. Any other mask value returns without changing the
    // WebView.
    val isDarkTheme = when (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_UNDEFINED, Configuration.UI_MODE_NIGHT_NO -> false
        Configuration.UI_MODE_NIGHT_YES -> true
        else -> return
    }
    try {
        // ALGORITHMIC_DARKENING is tried first; FORCE_DARK is used only when the newer feature is
        // unsupported.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.settings, isDarkTheme)
        } else {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(
                    webView.settings,
                    if (isDarkTheme) WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_OFF
                )
            }
        }
    } catch (e: Throwable) {
        // If the feature check or setter throws, FORCE_DARK is set directly; a second failure is
        // only printed.
        try {
            WebSettingsCompat.setForceDark(
                webView.settings,
                if (isDarkTheme) WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_OFF
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/**
 * 把 [otherList] 中在本集合里找不到相同项（由 [isSame] 判断）的成员追加到本集合末尾。
 */
fun <T> MutableCollection<T>.addMissing(
    otherList: List<T>, isSame: (T, T) -> Boolean
) {
    // Each incoming item is compared with the members present before addAll, so duplicates inside
    // otherList are all kept: [a] plus [b, b] becomes [a, b, b]. isSame gets the incoming item
    // first.
    val diff = otherList.filter { other -> this.none { item -> isSame.invoke(other, item) } }
    addAll(diff)
}

/**
 * 移除本集合中在 [otherList] 里有相同项（由 [isSame] 判断）的成员。
 */
fun <T> MutableCollection<T>.removeMatching(
    otherList: List<T>, isSame: (T, T) -> Boolean
) {
    // Survivors are collected before clear and refill, which keeps their iteration order. isSame
    // gets the collection's item first, the reverse of addMissing.
    val diff = this.filter { item -> otherList.none { other -> isSame.invoke(item, other) } }
    clear()
    addAll(diff)
}

/**
 * Queues a ListScrollRunnable for this list and position on the view's message queue instead of
 * acting at once.
 */
fun RecyclerView.postScrollTo(i: Int) {
    this.post(ListScrollRunnable(this, i))
}

/**
 * 按保存的设置应用日(白天)夜(夜间)主题模式
 */
fun applyDayNightMode() {
    // Shares the 300 ms guard and lastActionTime with isRepeatTap, so a call right after another
    // accepted tap is dropped.
    if (isRepeatTap()) return
    // A failed MMKV read falls back to light mode.
    val isDarkTheme = try {
        MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
    } catch (e: Exception) {
        e.toString()
        false
    }
    try {
        val systemMode = AppCompatDelegate.getDefaultNightMode()
        // setDefaultNightMode is called only when the mode differs, because each change makes
        // AppCompat recreate its activities.
        if (isDarkTheme) {
            if (systemMode != AppCompatDelegate.MODE_NIGHT_YES) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        } else {
            if (systemMode != AppCompatDelegate.MODE_NIGHT_NO) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Clearing translucent status and letting the window draw system bar backgrounds are both needed
 * for statusBarColor to show.
 */
fun setStatusBarColor(activity: FragmentActivity, color: Int) {
    val window = activity.window
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
}

/**
 * 防重复点击，两次点击间隔不足 500 毫秒时忽略
 */
fun View.setDebouncedClickListener(action: (View) -> Unit) {
    val interval = 500L
    // lastClickTime is captured by this listener, so each view has its own window. Since it starts
    // at 0, the first click always runs.
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        // With clicks at 0, 300 and 600 ms, the second is dropped and the third runs, because 600
        // is at least 500 past the last accepted click.
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            action(it)
        }
    }
}

/**
 * 创建加载时显示的占位图
 */
fun createLoadingPlaceholder(context: Context?): LayerDrawable? {
    context ?: return null
    // Once cached, the same instance is returned for every caller, so all views that use it share
    // one drawable.
    cachedLoadingDrawable?.let { return it }
    val drawable = ContextCompat.getDrawable(context, R.drawable.icon_picture_loading)
    // Cover width is the screen width minus 16 dp on each side.
    val fullWidthPx = context.getScreenSize().x - 16.dpToPx() * 2f
    val bgDrawable = GradientDrawable()
    bgDrawable.setColor(ContextCompat.getColor(context, R.color.c1_1))
    bgDrawable.cornerRadius = 4.dpToPx()
    // A missing icon returns null and caches nothing, so the next call tries again.
    drawable ?: return null
    // 1.7826 为封面区域的宽高比，图标居中显示
    val verticalInsetPx = (fullWidthPx / 1.7826f - 80.dpToPx()) / 2f
    // For a 1080 px screen at density 3, the width is 1080 − 96 = 984 px and the height about 984
    // / 1.7826 ≈ 552 px. With an 80 dp (240 px) icon, the insets are 372 px sideways and 156 px
    // vertically.
    val horizontalInsetPx = (fullWidthPx - 80.dpToPx()) / 2f
    return LayerDrawable(arrayOf(bgDrawable, drawable)).apply {
        // Layer 1, the icon, is inset so it sits centred. Layer 0, the rounded c1_1 background,
        // fills the bounds.
        setLayerInset(
            1, horizontalInsetPx.toInt(), verticalInsetPx.toInt(), horizontalInsetPx.toInt(), verticalInsetPx.toInt()
        )
        cachedLoadingDrawable = this
    }
}

/**
 * 设置文本选择时 复制菜单
 */
fun setCopyActionMode(textView: TextView, news: News?) {
    news ?: return
    // Captured by the callback: set by Select all and cleared when the action mode is destroyed.
    var isSelectAll = false
    if (SelectionMenuHelper.isUnavailable(textView.context)) return
    textView.customSelectionActionModeCallback = object : ActionMode.Callback {

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            var result = false
            item ?: return result
            when (item.itemId) {
                android.R.id.selectAll -> {
                    isSelectAll = true
                }

                // Copy is taken over only after Select all in the same action mode. Otherwise
                // result stays false and the system's own copy of the selection runs.
                android.R.id.copy -> {
                    if (!isSelectAll) return result
                    val copyContent = run {
                        // With full content filled, the title and fullContent are copied.
                        // Otherwise the body comes from the post or discussion content chosen by
                        // objType, or from content.
                        if (news.fillFullContent()) {
                            news.title + "\n" + news.fullContent
                        } else {
                            when (news.objType) {
                                ObjTypeEnum.Post.type -> {
                                    news.title + "\n" + news.realPostContent?.content
                                }

                                ObjTypeEnum.Discuss.type -> {
                                    news.title + "\n" + news.realElectionContent?.content
                                }

                                else -> {
                                    news.title + "\n" + news.content
                                }
                            }
                        }
                    }
                    try {
                        val clipboardManager =
                            textView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(textView.context.toString(), copyContent))
                        // Finishing the mode and clearing focus end the selection; returning true
                        // keeps the system copy from also running.
                        mode?.finish()
                        textView.clearFocus()
                        result = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ErrorReporter.getInstance().log("setPrimaryClip crash")
                        ErrorReporter.getInstance().recordException(e)
                    }
                }
            }

            return result
        }

        // Returning true here and in onPrepareActionMode keeps the standard menu, so only the two
        // clicks above are intercepted.
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            isSelectAll = false
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return true
        }

    }
}

/**
 * 按屏幕宽度（左右各留 16dp）等比缩放图片
 */
fun scaleBitmapToDrawable(imageView: ImageView, resource: Bitmap): BitmapDrawable? {
    // Zero or negative sizes return null before the ratio is computed.
    if (resource.height <= 0 || resource.width <= 0) return null
    var toBitmapWidthPx = 0f
    var toBitmapHeightPx = 0
    run {
        toBitmapWidthPx = imageView.context.getScreenSize().x - 16.dpToPx() * 2f
        // The height keeps the source aspect ratio: a 600×400 bitmap at a 984 px target width
        // becomes 984×656.
        toBitmapHeightPx = ((resource.height.toFloat() / resource.width) * toBitmapWidthPx).toInt()
    }
    // null only when both target sizes come out 0.
    val bitmapDrawable =
        if (toBitmapWidthPx == 0f && toBitmapHeightPx == 0) null else {
            BitmapDrawable(
                imageView.context.resources, Bitmap.createScaledBitmap(
                    resource, toBitmapWidthPx.toInt(), toBitmapHeightPx, false
                )
            )
        }
    return bitmapDrawable
}

/**
 * 设置文字字号(sp)和行间距(sp)
 */
fun TextView.setTextSizeAndSpacing(sidType: Int, textSizeSp: Int, lineSpacingSp: Int) {
    // Each sidType step above 1 adds 2 sp: sidType 3 with textSizeSp 16 gives 20 sp, and sidType 1
    // leaves 16.
    setTextSize(TypedValue.COMPLEX_UNIT_SP, (sidType - 1) * 2f + textSizeSp)
    // Spacing uses system display metrics rather than the view's and is added to each line with a
    // multiplier of 1.
    val lineSpacingPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, lineSpacingSp.toFloat(), Resources.getSystem().displayMetrics
    )
    setLineSpacing(lineSpacingPx, 1f)
}

/**
 * 背景闪动动画
 */
fun View?.createBackgroundFlashAnimator(): ObjectAnimator {
    // A null receiver still gets an animator; colors then come from the application context.
    val context = this?.context ?: NewsApplication.getInstance()
    val animator = ObjectAnimator.ofArgb(
        this, "backgroundColor", ContextCompat.getColor(context, R.color.c5_6), ContextCompat.getColor(
            context, R.color.c1
        )
    )
    animator.interpolator = LinearInterpolator()
    // Fades backgroundColor from c5_6 to c1 linearly over 700 ms; the caller has to start it.
    animator.duration = 700L
    return animator
}

/**
 * 将一个颜色资源转换为其等效的十六进制颜色字符串。
 *
 * @param colorRes 颜色资源 id。
 * @return 十六进制颜色字符串，其形式为 #RRGGBB。
 */
fun Context.colorToHex(colorRes: Int): String {
    val actualColor = ContextCompat.getColor(this, colorRes)
    // The alpha byte is masked off before formatting, so 0x80FF0000 becomes "#FF0000".
    val hexColor = "#%06X".format(actualColor and 0x00FFFFFF)
    return hexColor
}

/**
 * 获取屏幕尺寸。
 * @return 像素，此大小是物理屏幕大小。
 */
fun Context.getScreenSize(): Point {
    val size = Point()
    return try {
        // Without a WindowManager, the Point is returned as created, 0 by 0.
        val windowManager =
            ContextCompat.getSystemService(this, WindowManager::class.java) ?: return size
        // API 30 and later read the current window bounds; older versions read the default
        // display's real size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.currentWindowMetrics
            val bounds = metrics.bounds
            size.x = bounds.width()
            size.y = bounds.height()
        } else {
            val display = windowManager.defaultDisplay
            display?.getRealSize(size)
        }
        size
    } catch (e: Exception) {
        // Any exception falls back to 1080 by 1920.
        size.x = 1080
        size.y = 1920
        size
    }
}

/**
 * dp 转换为 px。
 */
fun Number.dpToPx(): Float {
    // Uses Resources.getSystem() metrics, not any context's; at density 3, 16 dp gives 48 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics
    )
}

/**
 * SwipeRefreshLayout 是否显示 loading indicator（反射读取其内部的指示器 View）
 */
fun SwipeRefreshLayout.isRefreshIndicatorVisible(): Boolean {
    val viewField = try {
        // Reads the declared field named "v" by reflection. If no such field exists, the error is
        // printed and false is returned.
        SwipeRefreshLayout::class.java.getDeclaredField("v")
    } catch (e: NoSuchFieldException) {
        e.printStackTrace()
        return false
    }
    // Access checks are turned off so the field can be read whatever its visibility.
    viewField.isAccessible = true
    return try {
        val view = viewField.get(this) as View
        view.visibility == View.VISIBLE
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
        false
    }
}

/**
 * 是否重复点击。
 */
fun isRepeatTap(): Boolean {
    val currentTime = System.currentTimeMillis()
    val timeInterval = currentTime - lastActionTime
    // Gaps of 1 to 299 ms are repeats and do not move lastActionTime. After an accepted tap at 0,
    // a tap at 200 is blocked and one at 400 passes. A gap of 0 ms is accepted.
    if (1 <= timeInterval && timeInterval < 300) {
        return true
    }
    lastActionTime = currentTime
    return false
}

/**
 * 是否在一秒内重复点击。
 */
fun isRepeatWithinSecond(): Boolean {
    val currentTime = System.currentTimeMillis()
    val timeInterval = currentTime - lastActionTime
    // Same rule with an inclusive 1000 ms window. Because lastActionTime is shared, an accepted
    // isRepeatTap also starts this window.
    if (1 <= timeInterval && timeInterval <= 1000) return true
    lastActionTime = currentTime
    return false
}

/**
 * 是否在 10 秒内重复点击
 */
fun isRepeatWithin10s(): Boolean {
    val currentTime = System.currentTimeMillis()
    val timeInterval = currentTime - lastLongActionTime
    // Gaps of 1 to 9999 ms are repeats; only accepted calls move lastLongActionTime.
    if (1 <= timeInterval && timeInterval < 10000) return true
    lastLongActionTime = currentTime
    return false
}

/**
 * 是否在约 100 毫秒内重复触发
 */
fun isDoubleTap(): Boolean {
    val currentTime = System.currentTimeMillis()
    val timeInterval = currentTime - lastTapTime
    // Gaps of 1 to 100 ms are repeats; only accepted calls move lastTapTime.
    if (1 <= timeInterval && timeInterval < 101) {
        return true
    }
    lastTapTime = currentTime
    return false
}

/**
 * 加载新闻原图
 */
fun loadOriginalImage(news: News?, imageView: ImageView?, scope: LifecycleCoroutineScope) {
    val news = news ?: return
    val imageView = imageView ?: return
    // Returns when the scope's job is no longer active, so no request is started for a finished
    // lifecycle.
    if (!scope.isActive) return
    // The request is built on the IO dispatcher, but Glide's into must run on the main thread,
    // hence the withContext switch.
    scope.launch(Dispatchers.IO) {
        // Timing starts here. ImageLoadTrackListener then adds any time stored under "common_"
        // plus this news id.
        val trackerStartTime = System.currentTimeMillis()
        val builder = Glide.with(imageView.context).load(news.orgImgUrl).listener(
            ImageLoadTrackListener(trackerStartTime, news)
        )
        builder.placeholder(ImageTransform(imageView.context))
        val request = builder.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
        withContext(Dispatchers.Main) {
            request.into(imageView)
        }
    }
}


/**
 * 加载封面图片。宽不大于高的图片以模糊背景加前景图显示，其余按普通封面加载。
 */
fun ShapeableImageView?.loadCoverImage(
    foregroundView: ShapeableImageView?,
    iconView: AppCompatImageView?,
    newsItem: News?,
    onFail: ((View, Any, ClickEvent) -> Unit)?
) {
    val newsImageView = this ?: return
    val news = newsItem ?: return
    try {
        // The foreground starts hidden and is shown only after the blurred background has loaded.
        foregroundView?.visibility = View.GONE
        // Covers with no size, or wider than tall, go to loadNewsImage without the blur layout. A
        // square or tall cover such as 500×500 or 400×600 continues here.
        val coverImageSize = news.coverImageSize ?: return newsImageView.loadNewsImage(iconView, news, onFail)
        if (coverImageSize.x > coverImageSize.y) return newsImageView.loadNewsImage(iconView, news, onFail)

        // A video item shows the video icon, a voice item the audio icon, and any other item hides
        // the icon.
        when (news.isVideoNews) {
            true -> {
                iconView?.visibility = View.VISIBLE
                iconView?.setImageResource(R.drawable.icon_video)
            }

            false -> {
                when (news.isVoiceNews) {
                    true -> {
                        iconView?.visibility = View.VISIBLE
                        iconView?.setImageResource(R.drawable.ic_audio_frequency_list)
                    }

                    else -> {
                        iconView?.visibility = View.GONE
                    }
                }
            }
        }
        // An empty orgImgUrl shows ImageTransform without any request, even when imgUrl is set.
        when (news.orgImgUrl.length) {
            0 -> {
                newsImageView.setImageDrawable(ImageTransform(newsImageView.context))
            }

            else -> {
                // The thumbnail imgUrl is used unless it is empty or this newsId already failed
                // once; otherwise the original orgImgUrl is loaded.
                val (loadingThumbnail, url) = if (news.imgUrl.isNotEmpty() && !failedImageNewsIds.contains(news.newsId)) {
                    true to news.imgUrl
                } else {
                    false to news.orgImgUrl
                }
                val trackerStartTime = System.currentTimeMillis()
                val requestBuilder = Glide.with(newsImageView.context).load(url)
                requestBuilder.placeholder(ImageTransform(newsImageView.context))
                // The background request is a clone, so it keeps the placeholder;
                // BlurTransformation(25, 3) blurs it and it is cached on disk.
                requestBuilder.clone().diskCacheStrategy(DiskCacheStrategy.ALL).apply(
                    RequestOptions().transform(BlurTransformation(25, 3))
                ).listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // Success is recorded with id 0, so no stored failure time is added to
                        // this sample.
                        trackImageLoad(trackerStartTime, false, 0, "common", true)
                        val foreground = foregroundView
                        if (foreground != null) {
                            foreground.visibility = View.VISIBLE
                            // Once the blurred background is ready, the same URL is loaded without
                            // blur into the foreground view.
                            Glide.with(newsImageView.context).load(url).into(foreground)
                        }
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        // Only a thumbnail failure marks the id, which sends the next bind to the
                        // original URL. A failed original leaves the set unchanged.
                        if (loadingThumbnail) {
                            failedImageNewsIds.add(news.newsId)
                        }
                        // The first failure for an id stores its time and calls onFail with
                        // LOAD_CACHE_IMAGE. While that entry stays in imageLoadTimes, later
                        // failures do neither.
                        if (!NewsApplication.imageLoadTimes.containsKey("common_" + news.id)) {
                            trackImageLoad(trackerStartTime, true, news.id, "common", true)
                            onFail?.invoke(newsImageView, news, ClickEvent.LOAD_CACHE_IMAGE)
                        }
                        // Returning true marks the failure as handled, so the target's error
                        // handling is skipped and the placeholder stays.
                        return true
                    }
                }).into(newsImageView)
            }
        }
    } catch (e: Throwable) {
        // 加载异常时保持当前显示
    }
}

/**
 * 加载新闻封面图，缩略图失败后下次改用原图
 */
fun ShapeableImageView?.loadNewsImage(
    iconView: AppCompatImageView?, newsItem: News?, onFail: ((View, Any, ClickEvent) -> Unit)?
) {
    val newsImageView = this ?: return
    val news = newsItem ?: return
    try {
        when (news.isVideoNews) {
            true -> {
                iconView?.visibility = View.VISIBLE
                iconView?.setImageResource(R.drawable.icon_video)
            }

            false -> {
                when (news.isVoiceNews) {
                    true -> {
                        iconView?.visibility = View.VISIBLE
                        iconView?.setImageResource(R.drawable.ic_audio_frequency_list)
                    }

                    else -> {
                        iconView?.visibility = View.GONE
                    }
                }
            }
        }

        when (news.orgImgUrl.length) {
            0 -> {
                newsImageView.setImageDrawable(ImageTransform(newsImageView.context))
            }

            else -> {
                // URL choice and failure handling match loadCoverImage, but here a single
                // centerCrop request fills the view, with no blur or foreground.
                val (loadingThumbnail, url) = if (news.imgUrl.isNotEmpty() && !failedImageNewsIds.contains(news.newsId)) {
                    true to news.imgUrl
                } else {
                    false to news.orgImgUrl
                }
                val trackerStartTime = System.currentTimeMillis()
                val requestBuilder = Glide.with(newsImageView.context).load(url)
                requestBuilder.placeholder(ImageTransform(newsImageView.context))
                // Success again records id 0; failure saves time under "common_" plus news.id, as
                // in loadCoverImage.
                requestBuilder.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        trackImageLoad(trackerStartTime, false, 0, "common", true)
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        if (loadingThumbnail) {
                            failedImageNewsIds.add(news.newsId)
                        }
                        if (!NewsApplication.imageLoadTimes.containsKey("common_" + news.id)) {
                            trackImageLoad(trackerStartTime, true, news.id, "common", true)
                            onFail?.invoke(newsImageView, news, ClickEvent.LOAD_CACHE_IMAGE)
                        }
                        return true
                    }
                }).into(newsImageView)
            }
        }
    } catch (e: Throwable) {
        // 加载异常时保持当前显示
    }
}

/**
 * 预加载图片
 */
fun preloadImage(url: String?) {
    url ?: return
    // Each call starts a new coroutine that is not tied to any lifecycle;
    // AppDispatchers.exceptionHandler receives anything it throws.
    CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler).launch {
        // Only on network type 2, the type labelled Wifi above, is the URL fetched into Glide's
        // caches; otherwise the call does nothing.
        if (NetworkUtils.getNetworkType(NewsApplication.getInstance()) == 2) {
            val application = NewsApplication.getInstance()
            Glide.with(application).asDrawable().diskCacheStrategy(
                DiskCacheStrategy.ALL
            ).load(url).preload()
        }
    }
}

/**
 * 设置隐私策略文本
 */
fun setPrivacyPolicyText(view: TextView?, context: Context?) {
    if (context == null || view == null) return
    val firstPointText = context.getString(R.string.App_WelcomePrivatePolicy)
    val secondText = context.getString(R.string.App_WelcomeTermsOfService)
    // Both link texts are formatted into the welcome sentence and then located in it to place the
    // spans.
    val textContent = context.getString(R.string.App_Welcome_Content, firstPointText, secondText)
    val text = SpannableString(textContent)
    // indexOf finds the first occurrence, so a link text that also appears earlier in the sentence
    // gets its span there.
    val firstStartIndex = textContent.indexOf(firstPointText)
    val firstEndIndex = firstStartIndex + firstPointText.length
    val secondStartIndex = textContent.indexOf(secondText)
    val secondEndIndex = secondStartIndex + secondText.length
    // The movement method is set before either branch, so spans, when present, receive taps.
    view.movementMethod = LinkMovementMethod.getInstance()
    // If either link text is not found, the whole sentence is shown without any links.
    if (firstStartIndex < 0 || secondStartIndex < 0) {
        view.text = textContent
    } else {
        // PrivacyLinkSpan and TermsLinkSpan serve as the click actions; createLinkSpan adds the
        // color and underline.
        text.setSpan(
            createLinkSpan(context, PrivacyLinkSpan(context, false)), firstStartIndex, firstEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.setSpan(
            createLinkSpan(context, TermsLinkSpan(context, false)), secondStartIndex, secondEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.text = text
    }
}

/**
 * 带下划线的可点击链接文本
 */
fun createLinkSpan(context: Context, onClick: (View) -> Unit): ClickableSpan {
    return object : ClickableSpan() {
        /**
         * Color t6 and an underline are applied on every draw, replacing the TextView's default
         * link color.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(context, R.color.t6)
            ds.isUnderlineText = true
        }

        override fun onClick(widget: View) {
            onClick.invoke(widget)
        }
    }
}

/**
 * 设置列表动画
 */
fun runLayoutAnimation(viewGroup: ViewGroup, index: Int) {
    // -1 leaves the group unanimated. 1 loads layout_animation_alpha, while 0 and any other index
    // load layout_animation_from_bottom.
    if (index == -1) return
    val context = viewGroup.context
    val animationController: LayoutAnimationController = when (index) {
        1 -> {
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_alpha)
        }

        0 -> {
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom)
        }

        else -> {
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom)
        }
    }
    viewGroup.layoutAnimation = animationController
    // The controller runs on the group's next layout pass, not right away.
    viewGroup.scheduleLayoutAnimation()
}

/**
 * Width of the screen in px, from the application context.
 */
fun getScreenWidth(): Int = com.talvodex.android.newstoday.NewsApplication.getAppContext().getScreenSize().x
