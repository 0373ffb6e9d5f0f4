/*
 * The chosen date reaches this screen through the static selectedSchedule that start sets, not
 * through the intent. init titles the toolbar and adds the schedule fragment once. For a future
 * date, it also reads the reminder state on the IO dispatcher before showing the toolbar action.
 * Each tap then toggles the reminder off the main thread and relabels the action with the new
 * state.
 */
package com.talvodex.android.newstoday.ui.election

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.detail.cover.setDebouncedClickListener
import app.ui.click.BaseActivity
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.election.ElectionSchedule
import election.ElectionScheduleManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One election date: its news (ElectionScheduleFragment in detail mode) and, while the date lies
 * ahead, a toolbar action to be reminded of it.
 */
class ElectionScheduleDetailActivity : BaseActivity<ViewBinding>() {

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val container = FrameLayout(this).apply {
            id = R.id.container
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return ViewBinding { container }
    }

    override fun init() {
        // selectedSchedule lives for the whole process; when it is null the title is empty and no
        // reminder action appears.
        val schedule = selectedSchedule
        setToolbarTitle(schedule?.title ?: "")
        val action = mToolbarBinding.actionRightTextMenu
        // Stays hidden until the reminder state is known; past dates never show it.
        action.visibility = View.GONE
        if (schedule != null && schedule.isFuture) {
            lifecycleScope.launch {
                // A var captured by the click handler, so each tap sees the state left by the
                // previous one.
                var subscribed = withContext(Dispatchers.IO) { ElectionScheduleManager.isSubscribed(schedule.id) }
                showSubscribed(subscribed)
                action.visibility = View.VISIBLE
                action.setDebouncedClickListener {
                    lifecycleScope.launch {
                        // subscribe's return value becomes the new state, and unsubscribe always
                        // leaves false. For example, a tap while subscribed unsubscribes, sets
                        // false and shows the remind label.
                        subscribed = withContext(Dispatchers.IO) {
                            if (subscribed) {
                                ElectionScheduleManager.unsubscribe(this@ElectionScheduleDetailActivity, schedule)
                                false
                            } else {
                                ElectionScheduleManager.subscribe(this@ElectionScheduleDetailActivity, schedule)
                            }
                        }
                        showSubscribed(subscribed)
                    }
                }
            }
        }
        // The fragment is added only when none was restored, so it is never added twice.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ElectionScheduleFragment())
                .commit()
        }
    }

    private fun showSubscribed(subscribed: Boolean) {
        mToolbarBinding.actionRightTextMenu.setText(
            if (subscribed) R.string.App_Election_Reminded else R.string.App_Election_Remind
        )
    }

    companion object {
        /** The date shown by the detail screen opened last. */
        @JvmStatic
        var selectedSchedule: ElectionSchedule? = null

        @JvmStatic
        fun start(activity: FragmentActivity, schedule: ElectionSchedule) {
            // Set before startActivity, so the new screen reads this date in its init.
            selectedSchedule = schedule
            activity.startActivity(
                Intent(activity, ElectionScheduleDetailActivity::class.java)
                    .putExtra("intent_schedule_detail", true)
            )
        }
    }
}
