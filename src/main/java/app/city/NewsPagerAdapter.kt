/*
 * Feeds a ViewPager2 from a list of prebuilt fragments that the caller fills directly. Item ids
 * come from each fragment's hash code. containsItem searches the list with the same rule, which
 * FragmentStateAdapter relies on to decide which saved fragments to keep when ids are not
 * positions.
 */
package app.city

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.talvodex.android.newstoday.adapter.NewsViewPager2Exception
import app.detail.cover.ErrorReporter

class NewsPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {

    /**
     * After this list changes, a notify call on the adapter is needed for the pager to see it.
     */
    val fragments = ArrayList<Fragment>()

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    // Each fragment's hash code serves as its item id.
    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        for (fragment in fragments) {
            if (fragment.hashCode().toLong() == itemId) {
                fragment.toString()
                return true
            }
        }
        return false
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: List<Any>) {
        try {
            super.onBindViewHolder(holder, position, payloads)
        } catch (e: Exception) {
            // Exceptions from the base binding are reported instead of being rethrown.
            ErrorReporter.getInstance().recordException(NewsViewPager2Exception(e.message))
        }
    }
}
