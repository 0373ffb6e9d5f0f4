/*
 * Shows one news item in a bottom popup at most once, gated by a persisted flag. A caller first
 * passes the item to setNews, which stores it and reports through its callback whether a cover
 * exists. The caller then calls showAsDropDown, which fills the views through setData, clears the
 * stored deep-link state and places the pop at the bottom. Tapping the content opens the detail
 * page and closes the pop 400 ms later; the close button closes it at once.
 */
package app.pop

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.detail.cover.AnalyticsTracker
import app.detail.cover.AppDispatchers
import app.detail.cover.MmkvStore
import app.detail.cover.loadCoverImage
import app.detail.cover.preloadImage
import app.detail.cover.setDebouncedClickListener
import app.newsdetail.NewsDetailLauncher
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import databinding.PopDeepLinkNewsBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeepLinkNewsPop(override val activity: FragmentActivity) :
    BasePopup(activity) {

    companion object {
        const val defaultValue = 0
    }

    var news: News? = null
    var hasRequestedShow: Boolean = false
    var binding: PopDeepLinkNewsBinding? = null

    /**
     * isReady is set only after the content view, transparent background, full width and the
     * non-focusable, non-outside-touchable mode are applied, so outside taps do not dismiss the
     * pop.
     */
    init {
        binding = PopDeepLinkNewsBinding.inflate(LayoutInflater.from(activity))
        binding?.let {
            it.actionClose.setDebouncedClickListener {
                AnalyticsTracker.logEvent("DeepLink_Dialog_Close")
                closePop()
            }
            contentView = it.getRoot()
            animationStyle = R.style.popwin_anim_style
            val cd = ColorDrawable(0)
            this.setBackgroundDrawable(cd)
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.setFocusable(false)
            this.setOutsideTouchable(false)
            isReady = true
        }
    }

    /**
     * MainScope posts dismiss to the main thread, so closePop can be called from the appScope
     * coroutine in setData, whatever dispatcher that scope uses.
     */
    private fun closePop() {
        MainScope().launch {
            dismiss()
        }
    }

    fun setData() {
        binding?.let { dialogBinding ->
            news?.let { item ->
                dialogBinding.tvTitle.text = item.getTitle()
                dialogBinding.newsImage.loadCoverImage(dialogBinding.newsImageCard, dialogBinding.imageLayout, item) { view, any, type ->
                }

                dialogBinding.newsContent.setDebouncedClickListener { _ ->
                    NewsDetailLauncher.startDetailActivity(
                        activity,
                        item.getId(),
                        item.getNewsId(),
                        100016,
                        null,
                        "DeepLinkDialog",
                        preOpenNews = "foryou"
                    )
                    // Close the pop shortly after the detail page is opened
                    AppDispatchers.appScope.launch {
                        delay(400)
                        closePop()
                    }
                }
            }
        }
    }


    /**
     * A null item, or one with the same id as the stored news, returns without invoking callback.
     * Otherwise the item replaces news, and callback gets false for a null or empty cover, or true
     * after the cover preload starts.
     */
    fun setNews(item: News?, callback: (Boolean) -> Unit) {
        if (item == null) {
            return
        }
        // Same news as before: nothing to update
        if (this.news != null && item.getId() == this.news!!.getId()) {
            return
        }

        this.news = item
        if (TextUtils.isEmpty(item.getCover())) {
            callback.invoke(false)
        } else {
            preloadImage(item.getCover())
            callback.invoke(true)
        }
        item.toString()
    }

    override fun showAsDropDown(anchor: View?) {
        // Runs once per instance. The listener set here restores the color read when the coroutine
        // runs, with translucent20 mapped to c1, and it replaces the DismissListener attached in
        // BasePopup.
        if (!hasRequestedShow) {
            hasRequestedShow = true
            activity.lifecycleScope.launch {
                var statusBarColor = activity.window.statusBarColor
                if (statusBarColor == activity.getColor(R.color.translucent20)) {
                    statusBarColor = activity.getColor(R.color.c1)
                }
                setOnDismissListener {
                    activity.window.statusBarColor = statusBarColor
                }
            }
        }

        // This return comes before the persisted flag check, so a call while showing or with a
        // null anchor leaves the flag untouched.
        if (this.isShowing || anchor == null) {
            return
        }
        try {
            // The pop is shown only once
            if (MmkvStore.getBoolean("deep_link_dialog_show")
                ||  news == null
            ) {
                return
            }
            // The flag is written and the stored deep-link news, event key and deepLinkEvent are
            // cleared before showing. If showAtLocation throws, the catch only prints the error
            // and later calls still return early.
            AnalyticsTracker.logEvent("DeepLink_Dialog_Show")
            MmkvStore.putBoolean("deep_link_dialog_show", true)
            MmkvStore.putObject("deep_link_news", null)
            MmkvStore.remove("deeplink_event_key")
            AnalyticsTracker.deepLinkEvent = null
            setData()
            anchor.let {
                // Goes through BasePopup.showAtLocation, which saves the status bar color first.
                this.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
