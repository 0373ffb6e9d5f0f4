package app.ui.callbacks

import com.talvodex.android.newstoday.core.eventbus.RefreshNorDailyTempEvent
import eventbus.postEvent
import ui.dialog.HomeCalendarDialog
import yh.HomeBinding

/**
 * What the date tabs of the home page ask of it: the calendar dialog, and telling the history
 * page of a tab that its day changed.
 */
class TabListViewHolder(
    private val fragment: HomeDailyFragment,
    private val binding: HomeBinding
) {
    /** Opens the calendar; onDay gets the picked day of this month. */
    fun openCalendar(onDay: (Int) -> Unit) {
        val dialog = HomeCalendarDialog()
        dialog.listener = object : HomeCalendarDialog.OnDateSelectedListener {
            override fun onDaySelected(day: Int) {
                onDay(day)
            }
        }
        dialog.show(fragment.childFragmentManager)
    }

    /** The tab at index now shows the day starting at time. */
    fun onTabDayChanged(time: Long, index: Int) {
        postEvent(RefreshNorDailyTempEvent(time, index))
    }
}
