package tabs

import app.ui.callbacks.LocalFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talvodex.android.newstoday.R

/**
 * Titles of a tab strip; kind picks the screen owner is. 2: the Local tab (LocalFragment), whose
 * first tab is the reader's city ("Local") and the others the followed cities.
 */
class TabTitleStrategy(private val owner: Any, private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            2 -> {
                val fragment = owner as LocalFragment
                tab.text = if (position < fragment.pageLimit) {
                    fragment.getString(R.string.App_Home_Local)
                } else {
                    fragment.followCities.getOrNull(position - fragment.pageLimit)?.showName
                }
            }
        }
    }
}
