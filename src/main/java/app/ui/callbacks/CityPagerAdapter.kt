/*
 * Supplies the ViewPager2 pages for the local home screen. Position 0 is a LocalNewsFragment, and
 * every later page is a CityNewsFragment built from the host's followCities list. The host's
 * pageLimit sets the offset between page positions and list indices.
 */
package app.ui.callbacks

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import citynews.CityNewsFragment
import app.localnews.LocalNewsFragment
import com.talvodex.android.newstoday.network.rsp.DalroVioListItem

class CityPagerAdapter(
    private val homeFragment: LocalFragment,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // 第0页为本地页，其余为关注城市（按 pageLimit 偏移）
        return if (position == 0) {
            LocalNewsFragment()
        } else {
            // Subtracts the same offset that getItemCount adds. With pageLimit 1, position 3 reads
            // followCities[2].
            val dalroVio = homeFragment.followCities[position - homeFragment.pageLimit]
            CityNewsFragment.newInstance(
                dalroVio.id,
                dalroVio.showName
            )
        }
    }

    override fun getItemCount(): Int {
        // Total pages are the followed cities plus pageLimit. An empty city list still yields
        // pageLimit pages.
        return homeFragment.followCities.size + homeFragment.pageLimit
    }
}
