/*
 * Shows one news media's home screen: a header with icon, name, home URL, about and contact text
 * and a follow button, above a two-page pager with tabs. The media id comes from the launching
 * intent. A zero id closes the screen at once; otherwise the view model loads the media, and its
 * mediaData LiveData drives the header, the follow state and the second menu button. The last
 * loaded NewsMedia is cached in media. Follow results and FollowEvent broadcasts change its follow
 * flag in place, and each change is followed by bindFollowState.
 */
package com.talvodex.android.newstoday.ui.news.media

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import app.ui.click.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.FollowEvent
import com.talvodex.android.newstoday.core.eventbus.HistoryTodaySubscriptionEvent
import com.talvodex.android.newstoday.databinding.LayoutMediaHomeBinding
import com.talvodex.android.newstoday.databinding.LlHeaderBinding
import com.talvodex.android.newstoday.model.NewsMedia
import ui.dialog.LoadingDialogFragment
import eventbus.observeEvent
import com.bumptech.glide.Glide
import listener.MediaClickListener
import mediahome.FollowClickAction
import mediahome.MediaHomeViewModel
import popup.MenuType
import popup.PopupMenuItem
import popup.PopupMenuWindow
import utils.BlockUserHelper
import app.detail.cover.AnalyticsTracker
import utils.HistoryTodayHelper
import utils.onClick
import utils.setTintColor
import java.util.ArrayList

class MediaHomeActivity : BaseActivity<LayoutMediaHomeBinding>() {
    /**
     * Resolves MediaHomeViewModel from this activity's own store and default factory, so the
     * instance is created on first access and outlives configuration changes.
     */
    private val viewModelDelegate = ViewModelLazy(MediaHomeViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
    /**
     * Read once on first access. A missing extra and a null intent both give 0, which init treats
     * as invalid.
     */
    private val mediaIdLazy = lazy { intent?.getIntExtra("intent_media", 0) ?: 0 }
    /**
     * A single LoadingDialogFragment is reused for every tap on the second menu button, so
     * showDialogIfNeeded can check whether that same instance is already showing.
     */
    private val serviceLazy = lazy { LoadingDialogFragment() }
    /**
     * Last non-null media from mediaData. It stays null until the first load, so the follow and
     * subscription observers do nothing before then.
     */
    private var media: NewsMedia? = null

    private val viewModel: MediaHomeViewModel
        get() {
            return viewModelDelegate.value
        }
    private val mediaId: Int
        get() {
            return mediaIdLazy.value
        }
    private val service: LoadingDialogFragment
        get() {
            return serviceLazy.value
        }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun createBinding(group: ViewGroup?): LayoutMediaHomeBinding {
        return LayoutMediaHomeBinding.inflate(layoutInflater)
    }

    override fun init() {
        // When true, the pager is moved to page 1 after the tabs are attached.
        val openVideo = intent?.getBooleanExtra("intent_open_video", false) ?: false
        // 0 is the default of mediaIdLazy, so a launch without a media id finishes before any load
        // request is made.
        if (mediaId==0) {
            finish()
            return
        }
        binding.actionRightMainMenu.visibility = View.VISIBLE
        binding.actionRightMainMenu.setImageResource(R.drawable.icon_more)
        viewModel.loadMedia(mediaId)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding.pager.adapter = MediaPagerAdapter(supportFragmentManager, lifecycle)
        // Keeps one neighbouring page alive, so with only two pages both fragments are kept once
        // laid out.
        binding.pager.offscreenPageLimit=1
        // Each tab gets a custom 13sp TextView. Position 0 shows App_Media_Profile and 1 shows
        // App_MediaHome_Feeds; any other position falls back to the profile label. This mapping
        // must stay in step with MediaPagerAdapter.createFragment.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            val textId = when (position) {
                0 -> R.string.App_Media_Profile
                1 -> R.string.App_MediaHome_Feeds
                else -> R.string.App_Media_Profile
            }
            val textView = TextView(this)
            textView.setText(textId)
            textView.textSize = 13.0f
            tab.tabLabelVisibility = TabLayout.TAB_LABEL_VISIBILITY_LABELED
            tab.customView = textView
        }.attach()
        if (openVideo){
            // Jumps to page 1 without a scroll animation, after attach, so the selected tab
            // follows the pager.
            binding.pager.setCurrentItem(1,false)
        }

    }

    override fun loadData() {
        binding.ivBack.onClick {
            finish()
        }
        binding.actionRightMainMenu.onClick(onClickListener@{
            AnalyticsTracker.logEvent("UserProfile_More_Click")
            val list = ArrayList<PopupMenuItem>()

            // Falls back to an empty name when the menu is opened before mediaData has a value, so
            // the labels still format.
            val mediaName = viewModel.mediaData.value?.mediaName.orEmpty()
            // The first item depends on the current block state: an unblock label and icon if
            // mediaId is blocked, otherwise a block label. Both variants carry MENU_BLOCK_USER.
            if (BlockUserHelper.isBlocked(mediaId)) {
                list.add(
                    PopupMenuItem(
                        getString(R.string.App_UnblockUser_User, mediaName),
                        R.drawable.block_user_cancel, MenuType.MENU_BLOCK_USER
                    )
                )
            } else {
                list.add(
                    PopupMenuItem(
                        getString(R.string.App_BlockUser_User, mediaName),
                        R.drawable.block_user, MenuType.MENU_BLOCK_USER
                    )
                )
            }

            // The report entry is added in every case, so the menu always has exactly two items.
            list.add(
                PopupMenuItem(
                    getString(R.string.App_ReportUser, mediaName),
                    R.drawable.false_news,
                    MenuType.MENU_REPORT_USER
                )
            )

            val popupMenu = PopupMenuWindow(
                this@MediaHomeActivity,
                list, MediaMenuAction(this@MediaHomeActivity), true
            )
            // Avoids attaching a popup window to an activity that is already going away.
            if (!isFinishing && !isDestroyed) {
                popupMenu.show(binding.actionRightMainMenu)
            }
        })
        viewModel.mediaData.observe(this) {
            if (it != null) {
                this.media = it
                AnalyticsTracker.logEvent("Discover_MediaHome_Show", "NewsName",it.mediaName)
                // Status 2 renders the offline state: the body and follow icon are hidden and the
                // follow label reads App_Media_Offline. No follow or home URL click listeners are
                // set in this branch.
                if (it.status == 2) {
                    binding.llHeader.apply {
                        llyBody.visibility=View.GONE
                        Glide.with(ivMediaIcon).load(it.iconUrl).circleCrop().into(ivMediaIcon)
                        tvMediaName.text = it.mediaName
                        tvHomeUrl.text = it.homeUrl
                        llyFollow.setBackgroundResource(R.drawable.bg_radius17_i1_5)
                        ivFollow.visibility=View.GONE
                        tvFollow.text =  getString(R.string.App_Media_Offline)
                    }
                } else {
                    binding.llHeader.apply {
                        llyBody.visibility=View.VISIBLE
                        Glide.with(ivMediaIcon).load(it.iconUrl).circleCrop().into(ivMediaIcon)
                        tvMediaName.text = it.mediaName
                        tvHomeUrl.text = it.homeUrl
                        tvAboutUs.text = it.about
                        tvContact.text = it.contact
                        val isAboutUs: Boolean = !TextUtils.isEmpty(it.about)
                        val isContact: Boolean = !TextUtils.isEmpty(it.contact)
                        // Overrides the VISIBLE set above, so the body hides only when both texts
                        // are empty. For example, about "x" with an empty contact keeps the body
                        // and about rows but hides the contact rows and the divider, which appears
                        // only when both texts are present.
                        llyBody.visibility = if (!isAboutUs && !isContact) View.GONE else View.VISIBLE
                        tvAboutUs.setVisibility(if (isAboutUs) View.VISIBLE else View.GONE)
                        tvAboutUsTitle.visibility = if (isAboutUs) View.VISIBLE else View.GONE
                        viewBodyLine.visibility =
                            if (isAboutUs && isContact) View.VISIBLE else View.GONE
                        tvContactTitle.visibility = if (isContact) View.VISIBLE else View.GONE
                        tvContact.visibility = if (isContact) View.VISIBLE else View.GONE
                        bindFollowState(it, this)
                        ivFollow.visibility = View.VISIBLE
                        // Both click handlers are rebound on each emission with the newest media
                        // object.
                        llyFollow.onClick(FollowClickAction(this@MediaHomeActivity, it))
                        tvHomeUrl.setOnClickListener(MediaClickListener(this@MediaHomeActivity, it, 1))
                    }
                }
                // Runs in both branches, so the second menu button follows mediaType even for
                // offline media.
                updateMenuButton(it)
            }
        }
        // The emitted value is not read. Each emission flips the cached flag, turning 0 into 1 and
        // any other value into 0, then redraws the follow button.
        viewModel.followResult.observe(this@MediaHomeActivity) {
            this.media?.let { it1 ->
                it1.follow = if (it1.follow == 0) 1 else 0
                bindFollowState(it1, binding.llHeader)
            }
        }
        // Keeps the header in step with follow changes broadcast elsewhere, delivered from CREATED
        // onward. Unlike followResult, it sets the flag from event.isFollow instead of toggling
        // it.
        observeEvent<FollowEvent>(minState = Lifecycle.State.CREATED){
            event ->
            media?.let {
                it.follow = if (event.isFollow) 1 else 0
                bindFollowState(it, binding.llHeader)
            }
        }
        // Only redraws the subscription icon; the event itself is not read.
        observeEvent<HistoryTodaySubscriptionEvent>(minState = Lifecycle.State.CREATED){
            media?.let {
                updateMenuButton(it)
            }
        }
    }

    companion object {
        /**
         * Writes the same extra keys that mediaIdLazy and init read. A mediaId of 0 makes the new
         * screen finish immediately.
         */
        fun start(context: Context, mediaId: Int,openVideo: Boolean) {
            val intent = Intent(context, MediaHomeActivity::class.java)
            intent.putExtra("intent_media", mediaId)
            intent.putExtra("intent_open_video",openVideo)
            context.startActivity(intent)
        }
    }

    /**
     * Only mediaType 2 shows the second button: the notify2 icon tinted c5 when HistoryTodayHelper
     * reports a subscription, otherwise the plain icon tinted i1. Other types hide the button and
     * drop its listener, so a listener from an earlier emission cannot fire.
     */
    private fun updateMenuButton(it: NewsMedia) {
        if (it.mediaType==2){
            binding.actionRightMainMenu2.onClick { showDialogIfNeeded() }
            binding.actionRightMainMenu2.setVisibility(View.VISIBLE)
            if (HistoryTodayHelper.isSubscribed()) {
                binding.actionRightMainMenu2.setImageResource(R.drawable.authority_notify2)
                binding.actionRightMainMenu2.setTintColor(R.color.c5)
            }else {
                binding.actionRightMainMenu2.setImageResource(R.drawable.authority_notify)
                binding.actionRightMainMenu2.setTintColor(R.color.i1)
            }
        }else{
            binding.actionRightMainMenu2.setVisibility(View.GONE)
            binding.actionRightMainMenu2.setOnClickListener(null)
        }

    }

    /**
     * Only follow == 1 counts as following; any other value shows the follow label. The selected
     * flag is set on both the container and the icon so they switch together.
     */
    private fun bindFollowState(it: NewsMedia, binding: LlHeaderBinding) {
        if (it.follow == 1) {
            binding.llyFollow.apply {
                isSelected = true
            }
            binding.ivFollow.apply {
                isSelected = true
            }
            binding.tvFollow.text = binding.tvFollow.context.getString(R.string.App_Following)
        } else {
            binding.llyFollow.apply {
                isSelected = false
            }
            binding.ivFollow.apply {
                isSelected = false
            }
            binding.tvFollow.text = binding.tvFollow.context.getString(R.string.App_Common_Follow)
        }
    }

    private fun showDialogIfNeeded() {
        // Prevents showing the same fragment instance twice when the button is tapped while it is
        // already visible.
        if (!service.isShowing()) {
            service.show(supportFragmentManager)
        }
    }


}
