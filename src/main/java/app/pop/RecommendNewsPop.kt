/*
 * Shows a full-screen popup that recommends one news item; tapping the item closes the popup and
 * may open its hot-news dialog. Callers pass the item through setNews, then call showAsDropDown.
 * That call may swap in an item stored by a deep link, binds the views and shows the popup. Each
 * show installs a PopTouchListener, and the companion's source value drives both the logging and
 * the tap behaviour.
 */
package app.pop

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.LoadDeepLink
import com.talvodex.android.newstoday.model.News
import com.tencent.mmkv.MMKV
import databinding.DialogRecommendNewsBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.newsdetail.NewsDetailLauncher
import app.detail.cover.AnalyticsTracker
import util.launchWithLifecycle
import util.loadNewsCover
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.preloadImage
import app.detail.cover.setStatusBarColor

class RecommendNewsPop(override val activity: FragmentActivity) : BasePopup(activity) {

    var binding: DialogRecommendNewsBinding? = null
    private var news: News? = null
    private var newsChanged = false
    /**
     * Tap callback; bindNewsContent decides when it replaces opening the dialog.
     */
    var onDismiss: (() -> Unit)? = null

    /**
     * Stamped on each show; taps that come sooner than clickIntervalMs after it are ignored.
     */
    private var showTime = 0L
    private val clickIntervalMs: Long

    private var deepLinkEnabled = false


    init {
        binding = DialogRecommendNewsBinding.inflate(LayoutInflater.from(activity)).apply {
            ivClose.setOnClickListener {
                dismiss()
            }
        }
        contentView = binding!!.root

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.popwin_anim_style
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        // isOutsideTouchable 设置为false不消费事件
        // 通过设置touchInterceptor 处理touch的回调逻辑
        isOutsideTouchable = false
        isReady = true

        // 绑定页面生命周期的关闭任务
        activity.lifecycleScope.launchWithLifecycle(activity.lifecycle) {
            dismiss()
        }

        clickIntervalMs = 1000L
        deepLinkEnabled = true
    }

    /**
     * 由于设置了弹窗充满全部屏幕（包括status bar），因此需要对事件的y坐标加上状态栏高度
     */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun adjustForStatusBar(event: MotionEvent): MotionEvent {
        // Adjust y offset for status bar height
        var statusBarHeight: Int
        // getIdentifier returns 0 when the resource is absent, so the shift falls back to no
        // offset.
        val yIdentifier: Int = NewsApplication.getContext().resources.getIdentifier(
            "status_bar_height", "dimen", "android"
        )
        statusBarHeight = if (yIdentifier > 0) {
            NewsApplication.getContext().resources.getDimensionPixelSize(yIdentifier)
        } else {
            0
        }

        // Create a new MotionEvent with adjusted y coordinate
        val adjustedEvent = MotionEvent.obtain(
            event.downTime,
            event.eventTime,
            event.action,
            event.x,
            event.y + statusBarHeight, // Adjust y with status bar offset
            event.pressure,
            event.size,
            event.metaState,
            event.xPrecision,
            event.yPrecision,
            event.deviceId,
            event.edgeFlags
        )
        return adjustedEvent
    }

    private fun closePop() {
        // Runs dismiss as a coroutine on the main dispatcher, so it is queued instead of running
        // inside the click handler.
        MainScope().launch {
            dismiss()
        }
    }

    private fun bindNewsContent() {
        binding?.let { binding ->
            news?.let { news ->
                binding.tvTitle.text = news.title
                binding.tvPublishTime.text = news.getPublish(activity)
                binding.tvMediaName.text = news.mediaName
                binding.ivCover.loadNewsCover(
                    binding.ivPlay,
                    binding.flCover,
                    news,
                    null
                )
                binding.newsContent.setDebouncedClickListener { _ ->
                    val currentTime = System.currentTimeMillis()
                    // For example, after a show at 10_000 ms, a tap at 10_400 ms is dropped (400 <
                    // 1000) and a tap at 11_200 ms goes through.
                    if (currentTime - showTime < clickIntervalMs) {
                        return@setDebouncedClickListener
                    }

                    if (!activity.isFinishing) {
                        closePop()
                        if (!activity.isFinishing) {
                            try {
                                // The elvis operator opens the dialog only when onDismiss is null,
                                // because invoking a set callback yields Unit. For any other
                                // source, both the callback and the dialog run.
                                if (source == "NewsDetail") {
                                    onDismiss?.invoke()
                                        ?: NewsDetailLauncher.openHotNewsDialog(
                                            activity,
                                            news
                                        )
                                } else {
                                    onDismiss?.invoke()
                                    NewsDetailLauncher.openHotNewsDialog(activity, news)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Logged for every tap that passes the interval check, even when the activity
                    // was finishing and nothing opened.
                    AnalyticsTracker.logEvent("HotNews_Dialog_Read_Click", "From", source)
                }
            }
        }
    }


    fun setNews(
        news: News?,
        source: String, // 要知道本次设置的news信息是从哪里来的
        resetBg: ((Boolean) -> Unit)? = null
    ) {
        // A null item or id 0 leaves the current item unchanged and only reports true to resetBg.
        if (news == null || news.id == 0L) {
            resetBg?.invoke(true)
        } else {
            // The same id as the current item changes nothing, and resetBg is not called.
            if (this.news != null && news.id == this.news!!.id) {
                // 数据相同就不设置了
                Unit
            } else {
                newsChanged = true
                this.news = news
                // Written to the companion, so every instance shares it and later logging reads
                // it.
                RecommendNewsPop.source = source
                // resetBg gets false when there is no cover, and true once the cover URL is being
                // preloaded.
                if (TextUtils.isEmpty(news.cover)) {
                    resetBg?.invoke(false)
                } else {
                    val url = news.cover
                    preloadImage(url)
                    resetBg?.invoke(true)
                }
                news.toString()
            }
        }
    }

    override fun showAsDropDown(anchor: View?) {
        // A call while the popup is showing, or with no anchor, does nothing.
        if (isShowing || anchor == null) {
            return
        }
        try {
            setTouchInterceptor(PopTouchListener(this, anchor))
            // Every show step sits behind this flag; with it false the popup never appears, and
            // init sets it true.
            if (deepLinkEnabled) {
                val str = try {
                    MMKV.defaultMMKV().decodeString("deeplink_event_key") ?: ""
                } catch (e: Exception) {
                    ""
                }
                // A failed read or parse falls back to having no deep-link item.
                val info: LoadDeepLink? = try {
                    util.GsonUtil.getGson().fromJson(str, LoadDeepLink::class.java)
                } catch (e: Exception) {
                    null
                }
                info?.news?.toString()

                try {
                    // The key is removed whether or not it parsed, so each stored deep-link item
                    // is offered to one show only.
                    MMKV.defaultMMKV().removeValueForKey("deeplink_event_key")
                } catch (e: Exception) {
                }

                if (info?.news != null) {
                    setNews(info?.news, "DeepLink")
                }

                try {
                    // Written before the news check, so the flag is set even when nothing ends up
                    // shown.
                    MMKV.defaultMMKV().encode("list_show_hot_word_dialog", true)
                } catch (e: Exception) {
                }

                if (news == null) {
                    return
                }
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }

                AnalyticsTracker.logEvent(
                    "HotNews_Dialog_Show",
                    "From",
                    source
                )

                // Stamped before binding so the click interval counts from this show.
                showTime = System.currentTimeMillis()
                bindNewsContent()
                setStatusBarColor(activity,
                    ContextCompat.getColor(
                        activity,
                        R.color.translucent20
                    )
                )
                // Shows at the bottom of the anchor's window; with MATCH_PARENT width and height,
                // the popup fills it.
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Stays NewsDetail until setNews assigns a value, and picks the tap branch in
         * bindNewsContent.
         */
        var source: String = "NewsDetail"
    }

}
