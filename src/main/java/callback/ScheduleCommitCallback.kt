package callback

import com.talvodex.android.newstoday.ui.election.ElectionScheduleFragment
import databinding.FragmentSearchContentBinding

/**
 * Runs once the schedule list is shown: after a pull to refresh (shouldScroll) it goes back to
 * the first row.
 */
class ScheduleCommitCallback(
    private val shouldScroll: Boolean,
    private val fragment: ElectionScheduleFragment
) : Runnable {
    override fun run() {
        if (shouldScroll) {
            (fragment.binding as FragmentSearchContentBinding?)?.recyclerView?.scrollToPosition(0)
        }
    }
}
