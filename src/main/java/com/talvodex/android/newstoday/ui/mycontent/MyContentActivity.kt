/*
 * Opens a screen with the My Content toolbar title and a swipeable pager of three fragment pages,
 * linked to a tab strip. start launches it from any activity. The base binding activity calls
 * createBinding and then init. init sets the pager's adapter before the mediator attaches, because
 * TabLayoutMediator.attach throws if the pager has no adapter yet.
 */
package com.talvodex.android.newstoday.ui.mycontent

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.mycontent.MyContentFragment
import app.mycontent.MyContentLikeFragment
import app.mycontent.MyContentPostFragment
import app.ui.click.BaseBindingActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.talvodex.android.newstoday.R
import databinding.ActivityMyContentBinding
import com.applovin.exoplayer2.a.MyContentTabConfigurer

/**
 * The reader's own content (from the Me tab), in three tabs: posts (MyContentPostFragment),
 * comments (MyContentFragment) and likes (MyContentLikeFragment).
 */
class MyContentActivity : BaseBindingActivity<ActivityMyContentBinding>() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MyContentActivity::class.java))
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding =
        ActivityMyContentBinding.inflate(layoutInflater, parent, false)

    override fun init() {
        setToolbarTitle(getString(R.string.App_My_Content))
        // FragmentStateAdapter ties the pages to this activity's fragment manager and may destroy
        // and recreate them, so createFragment must return a new instance on each call.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 3

            // With an item count of 3, only position 2 reaches the else branch.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> MyContentPostFragment()
                1 -> MyContentFragment()
                else -> MyContentLikeFragment()
            }
        }
        // attach creates one tab per adapter page, asks the configurer to set each tab up, and
        // keeps tab selection and pager position in step both ways.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, MyContentTabConfigurer(this)).attach()
    }
}
