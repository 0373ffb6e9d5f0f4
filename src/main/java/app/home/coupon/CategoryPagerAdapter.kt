/*
 * Supplies ViewPager2 with one ConsumeCategoryFragment for each entry in the coupon fragment's
 * categories list, reading that list again on every call.
 */
package app.home.coupon

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talvodex.android.newstoday.ui.home.coupon.CouponFragment

class CategoryPagerAdapter(private val fragment: CouponFragment, fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

	override fun createFragment(position: Int): Fragment {
		// This indexes the list directly, so the list must not shrink between getItemCount and
		// this call, or the lookup throws.
		val copy = fragment.categories[position]
		copy.name
		val frg = ConsumeCategoryFragment()
		frg.category = copy
		return frg
	}

	override fun getItemCount(): Int = fragment.categories.size
}
