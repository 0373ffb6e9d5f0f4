/*
 * Lets the user choose among three picture modes, numbered 0, 1 and 2, for browsing. `init` reads
 * the stored mode from `NewsApplication` and highlights it. Each option's click logs an analytics
 * event, updates the highlight and description, and stores the mode. It posts a
 * `BrowserModeChangeEvent` only when the chosen mode differs from `browserMode`, then records the
 * new value. `browserMode` is the state shared by all three handlers, so it must be assigned after
 * the comparison.
 */
package com.talvodex.android.newstoday.ui.settings

import android.view.View
import android.view.ViewGroup
import app.ui.click.BaseBindingActivity
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.BrowserModeChangeEvent
import app.detail.cover.AnalyticsTracker
import app.detail.cover.setDebouncedClickListener
import databinding.ActivityBrowserModeBinding
import eventbus.EventBus
import eventbus.EventBusHolder

class BrowserModeActivity : BaseBindingActivity<ActivityBrowserModeBinding>() {
    companion object {
        const val DEFAULT_MODE: Int = 0  //大图
    }

    /**
     * Last applied mode. Tapping the option that is already active stores it again but posts no
     * event.
     */
    var browserMode: Int = DEFAULT_MODE  //浏览模式

    override fun init() {
        setToolbarTitle(getString(R.string.App_Menu_Browser_Mode))
        AnalyticsTracker.logEvent("Sum_ReadMode_Show")
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // Starting from the stored value keeps the highlight in step with what was saved, and
        // stops the first tap on that same option from posting an event.
        browserMode = NewsApplication.browserMode()

        updateModeSelection(browserMode)
    }

    override fun createBinding(parent: ViewGroup?): ActivityBrowserModeBinding {
        return ActivityBrowserModeBinding.inflate(layoutInflater, parent, false)
    }

    override fun loadData() {
        binding.bigMode.setDebouncedClickListener {
            AnalyticsTracker.logEvent("Sum_BigPicture_Click")
            updateModeSelection(0)
            NewsApplication.setBrowserMode(0)
            // For example, with `browserMode` 1, tapping this option gives 0 != 1, so an event
            // carrying 0 is posted and `browserMode` becomes 0; a second tap posts nothing.
            if (browserMode != 0) {
                val event = BrowserModeChangeEvent(0)
                // If the holder returns no bus, the new mode is still stored but no event is sent.
                val bus = EventBusHolder.get() as EventBus?
                if (bus != null) {
                    val name = BrowserModeChangeEvent::class.java.name
                    // The event is posted under its class name as the key.
                    bus.channel(false).post(name, event)
                }
            }
            // Assigned only after the check; setting it earlier would make the comparison always
            // equal and suppress every event.
            browserMode = 0
        }

        binding.smallMode.setDebouncedClickListener {
            AnalyticsTracker.logEvent("Sum_SmallPicture_Click")
            updateModeSelection(1)
            binding.browserDesc.text = getString(R.string.App_WatchingHalfPicture)
            NewsApplication.setBrowserMode(1)
            if (browserMode != 1) {
                val event = BrowserModeChangeEvent(1)
                val bus = EventBusHolder.get() as EventBus?
                if (bus != null) {
                    val name = BrowserModeChangeEvent::class.java.name
                    bus.channel(false).post(name, event)
                }
            }
            browserMode = 1
        }

        binding.noMode.setDebouncedClickListener {
            AnalyticsTracker.logEvent("Sum_NoPicture_Click")
            updateModeSelection(2)
            binding.browserDesc.text = getString(R.string.App_WatchingNonePicture)
            NewsApplication.setBrowserMode(2)
            // Same pattern as the other options: the event is posted only on an actual change to
            // mode 2.
            if (browserMode != 2) {
                val event = BrowserModeChangeEvent(2)
                val bus = EventBusHolder.get() as EventBus?
                if (bus != null) {
                    val name = BrowserModeChangeEvent::class.java.name
                    bus.channel(false).post(name, event)
                }
            }
            browserMode = 2
        }
    }

    /**
     * Handles mode values 0, 1 and 2. Any value other than 1 or 2 highlights the first option,
     * since the first `when` falls to `else`.
     */
    fun updateModeSelection(mode: Int) {
        when (mode) {
            2 -> {
                binding.apply {
                    ivBig.isSelected = false
                    tvBig.isSelected = false
                    ivSmall.isSelected = false
                    tvSmall.isSelected = false
                    ivNo.isSelected = true
                    tvNo.isSelected = true
                }
            }

            1 -> {
                binding.apply {
                    ivBig.isSelected = false
                    tvBig.isSelected = false
                    ivSmall.isSelected = true
                    tvSmall.isSelected = true
                    ivNo.isSelected = false
                    tvNo.isSelected = false
                }
            }

            else -> {
                binding.apply {
                    ivBig.isSelected = true
                    tvBig.isSelected = true
                    ivSmall.isSelected = false
                    tvSmall.isSelected = false
                    ivNo.isSelected = false
                    tvNo.isSelected = false
                }
            }
        }

        // This `when` has no `else`, so a value outside 0 to 2 leaves the previous description
        // text unchanged.
        when (mode) {
            1 -> {
                binding.browserDesc.text = getString(R.string.App_WatchingHalfPicture)
            }

            2 -> {
                binding.browserDesc.text = getString(R.string.App_WatchingNonePicture)
            }

            0 -> {
                binding.browserDesc.text = getString(R.string.App_WatchingPicture)
            }
        }
    }
}
