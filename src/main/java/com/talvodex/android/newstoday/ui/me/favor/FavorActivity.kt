/*
 * Shows the user's saved items in two swipeable tabs, news first and video second, with a
 * TabLayout kept in step with a ViewPager2. init wires the binding made by createBinding into the
 * pager adapter and a TabLayoutMediator, and loadData then sets the toolbar title and hides the
 * right menu action. The mediator is kept in a field so that onDestroy can detach it. On destroy,
 * a background coroutine also calls the news DAO's deleteUnfavoredNews.
 */
package com.talvodex.android.newstoday.ui.me.favor

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.click.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.db.NewsDb
import databinding.ActivityFavorBinding
import favor.FavorNewsFragment
import favor.FavorVideoFragment
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lambdas.ActivityLambda
import util.exceptionHandler

class FavorActivity : BaseActivity<ViewBinding>() {
    companion object {
        const val INITIAL_TAB = 0
    }

    var tabLayoutMediator: TabLayoutMediator? = null

    override fun init() {
        // The cast holds only while createBinding returns an ActivityFavorBinding; any other
        // binding type fails here with a ClassCastException.
        val activityFavorBinding = binding as ActivityFavorBinding
        activityFavorBinding.tabLayout.addOnTabSelectedListener(TabChangeListener())
        activityFavorBinding.viewPager.setAdapter(FavorPagerAdapter(supportFragmentManager, lifecycle))
        // A limit of one keeps a neighbour page alive, so with only two pages both fragments stay
        // created while swiping.
        activityFavorBinding.viewPager.setOffscreenPageLimit(1)
        // The adapter must be set before attach, since TabLayoutMediator throws an
        // IllegalStateException if the pager has no adapter when attached.
        this.tabLayoutMediator = TabLayoutMediator(activityFavorBinding.tabLayout, activityFavorBinding.viewPager, ActivityLambda(this, 3))
        this.tabLayoutMediator?.attach()
    }

    override fun createBinding(viewGroup: ViewGroup?): ViewBinding {
        return ActivityFavorBinding.inflate(layoutInflater)
    }

    override fun loadData() {
        setToolbarTitle(getString(R.string.App_Me_Favor_Title))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs the database clean-up off the main thread.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            NewsDb.getInstance(NewsApplication.getContext()).newsDao().deleteUnfavoredNews()
        }
        // Detaching removes the listeners the mediator registered on the tab layout and the pager.
        this.tabLayoutMediator?.detach()
    }

    class FavorPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * Position 0 gives news and 1 gives video; any other position falls back to news, which
         * getItemCount of 2 keeps from being reached.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                INITIAL_TAB -> FavorNewsFragment()
                1 -> FavorVideoFragment()
                else -> FavorNewsFragment()
            }
        }

        override fun getItemCount(): Int {
            return 2
        }
    }

    /**
     * The first callback only null-checks the selected tab, and the other two do nothing.
     */
    class TabChangeListener : TabLayout.d_2 {
        override fun a(tab: TabLayout.Tab) {
            Objects.requireNonNull(tab)
        }

        override fun b(tab: TabLayout.Tab) {
        }

        override fun c(tab: TabLayout.Tab) {
        }
    }
}
