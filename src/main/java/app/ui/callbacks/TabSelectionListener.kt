package app.ui.callbacks

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.talvodex.android.newstoday.R
import ui.NewsLastParagraphViewHolder

class TabSelectionListener(private val mBarTab: NewsLastParagraphViewHolder) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            val customView = tab.customView
            // Only TextView custom views are restyled. Tabs without one are left as they are.
            if (customView != null && customView is TextView) {
                customView.setTextColor(mBarTab.resources.getColor(R.color.white, null))
                // Color slot cycles every seven tabs
                val index = (tab.position + 7) % 7
                // The selected tab's text turns white, and its background takes that slot's
                // resource.
                customView.setBackgroundResource(mBarTab.tabBackgrounds[index])
                if (tab.customView != null && tab.customView!!.isSelected) {
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val customView = tab.customView
        if (customView != null && customView is TextView) {
            val index = (tab.position + 7) % 7
            // The slot's colour is the text colour of an unselected tab.
            customView.setTextColor(mBarTab.resources.getColor(mBarTab.tabColors[index], null))
            if (tab.customView != null && tab.customView!!.isSelected) {
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
