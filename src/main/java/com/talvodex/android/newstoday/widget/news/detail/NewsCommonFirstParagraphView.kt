/*
 * Renders the top of a news detail page: an optional AI summary with a clickable privacy notice
 * and a sized ad slot, then the title, publish time, media source and follow button. bindNews is
 * the entry point. It calls buildStyledPrivacyText, applyTitleStyle and fillMediaSourceInfo in
 * turn, and fillMediaSourceInfo either fetches media details in the background or reads them from
 * the news and then calls updateFollowButton. Between binds the view keeps a scroll listener,
 * which is swapped on each rebind, and one feedback dialog fragment that is reused for every
 * click.
 */
package com.talvodex.android.newstoday.widget.news.detail

import android.app.KeyguardManager
import android.content.Context
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import app.detail.cover.AnalyticsTracker
import app.detail.cover.createLinkSpan
import app.detail.cover.dpToPx
import app.detail.cover.getScreenSize
import app.detail.cover.setCopyActionMode
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.setTextSizeAndSpacing

import app.init.ImageLoader
import app.news.api.UserSession
import paragraph.PrivacyLinkListener
import app.news.detail.ScrollVisibilityListener
import app.newsdetail.NewsDetailLauncher
import app.ui.click.ClickEvent

import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ad.helper.NativeAdHandle

import device.ScreenLockUtils

import ui.dialog.AiSummaryReportDialogFragment
import ui.widget.ImageTransform

import databinding.ItemNewsCommonFirstParagraphBinding

class NewsCommonFirstParagraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this view
     * as soon as it is constructed.
     */
    @JvmField
    val binding: ItemNewsCommonFirstParagraphBinding =
        ItemNewsCommonFirstParagraphBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        const val DEFAULT_FLAG = 0
    }

    @JvmField
    var flag = false


    @JvmField
    var clickCallback : NativeAdHandle? = null

    /**
     * The dialog fragment is created on the first feedback click, and that same instance is reused
     * for every later click on this view.
     */
    private val aiSummaryReportDialog = lazy(
        initializer = { AiSummaryReportDialogFragment() }
    )

    private val aiSummaryReportDialogFragment: AiSummaryReportDialogFragment
        get() = aiSummaryReportDialog.value

    /**
     * Held so that the next bind can detach the listener it registered before adding a new one.
     */
    var scrollChangedListener: ScrollVisibilityListener? = null


    fun bindNews(
        news: News,
        titleStyle: Int,
        onClickLister: (View, Any, ClickEvent) -> Unit
    ) {
        // The whole AI block, including the ad slot setup, runs only when the news has a summary;
        // otherwise the block is hidden.
        if (news.hasAiSummary()) {
            val rootContext = binding.root.context
            val fullMask = rootContext.getString(R.string.App_Ai_Privacy_Content)
            buildStyledPrivacyText(rootContext, fullMask)
            binding.aiSummary.visibility = View.VISIBLE
            AnalyticsTracker.logEvent("Sum_NewsDetail_AI_Show")
            binding.summary.text = news.summary
            val power = UserSession.getUserPower()
            // VIP users and a locked screen get no ad slot
            val hideAd = power?.isVip == true ||
                ScreenLockUtils.isLocked(
                    NewsApplication.getInstance()
                        .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                )
            if (!hideAd) {
                val layoutParams = binding.layoutAd.layoutParams
                // Worked example: with a 1080px-wide screen at density 3, 18dp is 54px, so x =
                // 1080 - 108 = 972. Then y = 972 / 1.91 + 300 ≈ 808.9, and the height becomes 808.
                val x = context.getScreenSize().x - 18.dpToPx() * 2f
                val y = x / 1.91f + 100.dpToPx()
                layoutParams.height = y.toInt()
                layoutParams.width = x.toInt()
                binding.layoutAd.background = ImageTransform(binding.layoutAd.context)
                // Removing the previous listener keeps repeated binds from stacking several scroll
                // listeners on the same ViewTreeObserver.
                scrollChangedListener?.also {
                    binding.layoutAd.viewTreeObserver.removeOnScrollChangedListener(it)
                }
                scrollChangedListener = ScrollVisibilityListener(this,Rect(),)
                binding.layoutAd.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
            }
        } else {
            binding.aiSummary.visibility = View.GONE
        }

        // The title style is applied again on every bind, because a recycled view may still carry
        // the style from an earlier bind.
        applyTitleStyle(titleStyle)
        binding.newsTitle.text = news.title
        setCopyActionMode(binding.newsTitle, news)
        binding.newTime.text = news.getPublish(context)
        fillMediaSourceInfo(news)

        // Follow button
        binding.actionFollow.setDebouncedClickListener {
            onClickLister(it, news, ClickEvent.DETAIL_CLICK_FOLLOW)
        }

        // Media Icon Click
        binding.sourceIcon.setDebouncedClickListener {
            onClickLister(it, news, ClickEvent.DETAIL_CLICK_MEDIA_SOURCE)
        }

        // Media Source Click
        binding.sourceName.setDebouncedClickListener {
            onClickLister(it, news, ClickEvent.DETAIL_CLICK_MEDIA_SOURCE)
        }

        // Negative feedback button
        binding.aiFeedback.setDebouncedClickListener(action = {
            val context = context
            if (context is FragmentActivity) {
                val aiSummaryReportDialogFragment = aiSummaryReportDialogFragment
                val newsId = news.newsId
                val supportFragmentManager = context.supportFragmentManager
                // Anchor the dialog at the clicked view's vertical position, 120dp if unknown
                val anchorY = try {
                    val location = IntArray(2)
                    it.getLocationOnScreen(location)
                    // getLocationOnScreen fills the array as [x, y] in screen pixels; only y is
                    // used.
                    location[1]
                } catch (e: Throwable) {
                    120.dpToPx().toInt()
                }
                // Both fields are set before showDialog so that the shown dialog reflects this
                // news item and this click position.
                aiSummaryReportDialogFragment.anchorY = anchorY
                aiSummaryReportDialogFragment.newsId = newsId
                aiSummaryReportDialogFragment.showDialog(supportFragmentManager)
            }
        })
    }

    /**
     * Formats the base privacy string around fullMask, then makes the first occurrence of fullMask
     * in the result clickable through PrivacyLinkListener.
     */
    private fun buildStyledPrivacyText(context: Context, fullMask: String) {
        val alpha = context.getString(R.string.App_Ai_Privacy_Base, fullMask)
        val builder = SpannableString(alpha)
        val startIndex = alpha.indexOf(fullMask)
        // LinkMovementMethod is what dispatches taps to the clickable span; without it, the link
        // text would not respond.
        binding.privacy.movementMethod = LinkMovementMethod.getInstance()
        // indexOf returns -1 when the formatted text does not contain fullMask, and in that case
        // plain text with no link is shown.
        if (startIndex >= 0) {
            builder.setSpan(
                createLinkSpan(context, PrivacyLinkListener(context)),
                startIndex, startIndex + fullMask.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.privacy.text = builder
        } else {
            binding.privacy.text = alpha
        }
    }

    fun applyTitleStyle(titleStyle: Int) {
        binding.newsTitle.setTextSizeAndSpacing(titleStyle, 22, 7)
    }

    fun fillMediaSourceInfo(news: News) {

        // The media details come from one of two places: when the news has no media home URL they
        // are fetched from the repository by mediaId, otherwise they are read directly from the
        // news.
        if(TextUtils.isEmpty(news.mediaHomeUrl)) {
            // Without a FragmentActivity there is no lifecycleScope, so the source icon and name
            // are left unchanged.
            val activity = context as? FragmentActivity ?: return
            // The repository call runs on the IO dispatcher, and the views are updated on Main.
            // The coroutine belongs to the activity's lifecycle scope, so it is cancelled when the
            // activity is destroyed.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val media = NewsDetailLauncher.newsRepository.getMediaInfo(news.mediaId)
                withContext(Dispatchers.Main) {
                    val context = context
                    // A null media result leaves the icon and name as they were. Only the branch
                    // that reads from the news calls updateFollowButton.
                    if (media == null || context == null) return@withContext
                    ImageLoader.with(NewsApplication.getInstance())
                        .load(media.iconUrl)
                        .placeholder(R.drawable.menu_icon_bg)
                        .into(binding.sourceIcon)
                    binding.sourceName.text = media.mediaName
                }
            }
        }else {
            ImageLoader.with(NewsApplication.getInstance())
                .load(news.getMediaIconUrl())
                .placeholder(R.drawable.menu_icon_bg)
                .into(binding.sourceIcon)
            binding.sourceName.text = news.getMediaName()
            updateFollowButton(news)
        }
    }

    fun updateFollowButton(it: News) {
        // Only a value of exactly 1 counts as following; any other value shows the follow label in
        // the other color.
        if (it.followed == 1) {
            binding.actionFollow.text = binding.actionFollow.context.getString(R.string.App_Following)
            binding.actionFollow.setTextColor(ContextCompat.getColor(binding.actionFollow.context, R.color.t4))
        } else {
            binding.actionFollow.text = binding.actionFollow.context.getString(R.string.App_Common_Follow)
            binding.actionFollow.setTextColor(ContextCompat.getColor(binding.actionFollow.context, R.color.c5))
        }
    }
}
