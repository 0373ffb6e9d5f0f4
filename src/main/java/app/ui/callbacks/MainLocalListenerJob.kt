/*
 * Checks on the IO dispatcher whether the repository's follow list differs from the fragment's
 * followCities. If it does, the job refreshes that list on the main thread and tells the pager's
 * FragmentStateAdapter which city pages were removed and inserted; city pages sit after the first
 * pageLimit pages. After a short delay it then restores the selected tab.
 */
package app.ui.callbacks

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talvodex.android.newstoday.network.rsp.DalroVioListItem
import dalrovio.LocalDalroVioRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainLocalListenerJob (
    private val fragment: LocalFragment
) {
    suspend fun run() {
        val isNoChanged = withContext(Dispatchers.IO) {
            val newList = LocalDalroVioRepository.getFollowList()
            val oldList = fragment.followCities
            // Items are matched with equals, position by position, so a reordered list counts as
            // changed.
            val compare: (DalroVioListItem, DalroVioListItem) -> Boolean = { b1, b2 ->
                b1 == b2
            }
            // Unchanged only when the sizes match and each item equals the old item at its place
            (newList.size == oldList.size) && newList.indices.all { compare(newList[it], oldList[it]) }
        }
        withContext(Dispatchers.Main) {

            if (!isNoChanged) {

                fragment.binding?.apply {

                    // Sizes are read before and after updateFollowCities, so the removal uses the
                    // old count and the insertion the new one; with 3 old and 2 new cities and
                    // pageLimit 4, positions 4 to 6 are removed and 4 to 5 inserted.
                    val oldSize = fragment.followCities.size
                    fragment.updateFollowCities()
                    val newSize = fragment.followCities.size

                    val adapter = pager.adapter
                    if (adapter is FragmentStateAdapter) {
                        try {
                            // City pages follow the first pageLimit fixed pages
                            if (oldSize != 0)
                                adapter.notifyItemRangeRemoved(fragment.pageLimit, oldSize)
                            fragment.followCities.forEachIndexed { index, _ -> adapter.notifyItemChanged(index + fragment.pageLimit) }
                            if (newSize != 0)
                                adapter.notifyItemRangeInserted(fragment.pageLimit, newSize)

                            fragment.lifecycleScope.launch(Dispatchers.IO) {
                                // Reselection runs 200 ms later on the main thread, after these
                                // notifications were sent.
                                delay(200)
                                withContext(Dispatchers.Main) {

                                    val selectedTab = fragment.selectedTab
                                    // A selected tab beyond the fixed pages was a city page, so
                                    // the pager returns to page 0 instead.
                                    if (selectedTab > fragment.pageLimit - 1)
                                        pager.setCurrentItem(0, false)
                                    else
                                        pager.setCurrentItem(selectedTab, false)
                                }
                            }
                        } catch (e: Exception) {

                            e.printStackTrace()
                        }
                    }
                }
            }

        }
    }
}
