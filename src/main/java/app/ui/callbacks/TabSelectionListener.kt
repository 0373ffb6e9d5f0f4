package app.ui.callbacks

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import sg.bigo.ads.R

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
                // The selected tab's text turns white, and the shared tabBackground takes that
                // slot's resource.
                mBarTab.binding?.tabBackground?.setBackgroundResource(mBarTab.textColors[index])
                if (tab.customView != null && tab.customView!!.isSelected) {
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val customView = tab.customView
        if (customView != null && customView is TextView) {
            val index = (tab.position + 7) % 7
            // The same textColors entry serves as a text colour here and as a background resource
            // on select.
            customView.setTextColor(mBarTab.resources.getColor(mBarTab.textColors[index], null))
            if (tab.customView != null && tab.customView!!.isSelected) {
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
