/*
 * Builds the tab list once in init, newest first, but creates the tab views only in bind, which
 * links them to the pager both ways: a tab tap sets the page, and a page change recolours and
 * scrolls the tabs. The label and highlight steps find views by index in the row, so nothing shows
 * before bind. Within this class, the one later change to items is the last entry's time,
 * rewritten by a calendar pick.
 */
package com.talvodex.android.newstoday.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.detail.cover.DateHelper
import app.detail.cover.dpToPx
import app.ui.callbacks.TabListViewHolder
import com.talvodex.android.newstoday.R
import java.util.Calendar

/**
 * The date tabs of the home Today page: "Today", then the DAYS days before it. Tab i is page i
 * of the pager; today's tab is marked disabled because the Today page (not a history page)
 * serves it. The calendar button picks another day of this month: the day's tab is selected,
 * or the last tab is moved to that day.
 */
class DailyTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    /** One tab: the start of its day (ms); isDisabled for the Today tab. */
    data class TabItem(var time: Long, val isDisabled: Boolean = false)

    /**
     * Index i here is child i of row and page i of the pager.
     */
    private val items = ArrayList<TabItem>()
    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var pager: ViewPager2? = null
    private var holder: TabListViewHolder? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(row)
        val today = startOfDay(0)
        items.add(TabItem(today, true))
        // Tabs 1..DAYS hold the days before today; with DAYS 6 there are 7 tabs.
        for (i in 1..DAYS) {
            items.add(TabItem(startOfDay(i)))
        }
    }

    fun getList(): List<TabItem> = items

    fun getSize(): Int = items.size

    fun bind(holder: TabListViewHolder, pager: ViewPager2, ivCalendar: View, ivRedDotView: View) {
        this.holder = holder
        this.pager = pager
        row.removeAllViews()
        items.forEachIndexed { index, _ ->
            val tab = TextView(context).apply {
                gravity = Gravity.CENTER
                val h = 12.dpToPx().toInt()
                setPadding(h, 0, h, 0)
                // Jumps straight to the page without the pager's scroll animation.
                setOnClickListener { pager.setCurrentItem(index, false) }
            }
            row.addView(tab, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT
            ))
        }
        // Runs after the views exist, because updateLabels and select look them up by index;
        // select(pager.currentItem) covers a pager already past page 0.
        updateLabels()
        select(pager.currentItem)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
        ivCalendar.setOnClickListener {
            ivRedDotView.visibility = View.GONE
            holder.openCalendar { day -> onDayPicked(day) }
        }
    }

    private fun onDayPicked(day: Int) {
        val time = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, day)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // Example: today is the 20th, so the tabs span the 14th to the 20th; picking the 3rd finds
        // no tab, so the last tab (the 14th) becomes the 3rd, its label is redrawn, and holder is
        // told the new time and index 6.
        var index = items.indexOfFirst { it.time == time }
        if (index < 0) {
            index = items.size - 1
            items[index].time = time
            updateLabels()
            holder?.onTabDayChanged(time, index)
        }
        pager?.setCurrentItem(index, false)
    }

    private fun updateLabels() {
        items.forEachIndexed { index, item ->
            val tab = row.getChildAt(index) as? TextView ?: return@forEachIndexed
            tab.text = if (item.isDisabled) {
                context.getString(R.string.App_Date_Today)
            } else {
                DateHelper.formatMonthDay(context, item.time)
            }
        }
    }

    private fun select(position: Int) {
        for (i in 0 until row.childCount) {
            val tab = row.getChildAt(i) as TextView
            tab.setTextColor(ContextCompat.getColor(context, if (i == position) R.color.t1 else R.color.t3))
        }
        // Scrolls the picked tab to about a third of the width from the left edge; maxOf stops a
        // negative scroll for the first tabs.
        row.getChildAt(position)?.let { smoothScrollTo(maxOf(0, it.left - width / 3), 0) }
    }

    /**
     * Example: startOfDay(2) is local midnight two days ago; add steps across month ends, and the
     * zeroed fields let these times equal the ones onDayPicked builds.
     */
    private fun startOfDay(daysAgo: Int): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -daysAgo)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    companion object {
        const val DAYS = 6
    }
}
