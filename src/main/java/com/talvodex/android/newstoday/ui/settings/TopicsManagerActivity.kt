/*
 * Lets the user remove preferred topics from a flexbox list. Taps remove a topic from the adapter
 * and record it in deletedTopics; the view model is told about the removals each time the screen
 * stops, and its topicsLiveData refills the list.
 */
package com.talvodex.android.newstoday.ui.settings

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.city.TopicsAdapter
import app.databinding.ActivityTopicsManagerBinding
import app.settings.TopicsManagerViewModel
import app.ui.click.BaseBindingActivity
import com.google.android.flexbox.FlexboxLayoutManager
import com.talvodex.android.newstoday.R

class TopicsManagerActivity : BaseBindingActivity<ActivityTopicsManagerBinding>() {

    val topicsViewModel: TopicsManagerViewModel by viewModels()
    var topicsAdapter: TopicsAdapter? = null
    /**
     * Only grows: every stop sends the full list, including topics already sent on an earlier
     * stop.
     */
    val deletedTopics = ArrayList<String>()

    override fun createBinding(parent: ViewGroup?): ActivityTopicsManagerBinding {
        return ActivityTopicsManagerBinding.inflate(layoutInflater, parent, false)
    }

    override fun init() {
        binding.topicsList.apply {
            layoutManager = FlexboxLayoutManager(this@TopicsManagerActivity)
        }

        // Only String items are handled; the list is rebuilt from a copy with the first equal
        // entry removed, then the whole adapter is redrawn.
        topicsAdapter = TopicsAdapter { _, item, _ ->
            if (item is String) {
                deletedTopics.add(item)
                topicsAdapter?.let { adapter ->
                    val remaining = ArrayList(adapter.topicsData)
                    remaining.remove(item)
                    adapter.topicsData.clear()
                    adapter.topicsData.addAll(remaining)
                    adapter.notifyDataSetChanged()
                }
            }
        }.also { binding.topicsList.adapter = it }

        topicsViewModel.topicsLoadTask()
    }

    override fun onStop() {
        super.onStop()
        topicsViewModel.topicsDeleteAction(deletedTopics)
    }

    override fun loadData() {
        getString(R.string.App_Preference_Classification).also { setToolbarTitle(it) }

        mToolbarBinding.actionRightMainMenu.apply {
            isVisible = false
        }

        // Each emission replaces the whole list, so topics removed by taps but not yet sent
        // reappear if it fires again.
        topicsViewModel.topicsLiveData.observe(this) {
            topicsAdapter?.let { adapter ->
                adapter.topicsData.clear()
                adapter.topicsData.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }

        topicsViewModel.selectionLiveData.observe(this) {
        }
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, TopicsManagerActivity::class.java))
        }
    }
}
