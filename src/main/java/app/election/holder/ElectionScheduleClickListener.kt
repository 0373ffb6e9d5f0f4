/*
 * Opens the schedule detail screen for the bound schedule when its row is tapped, using the
 * holder's context as the launching activity. Taps in a context that isn't a FragmentActivity do
 * nothing.
 */
package app.election.holder

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talvodex.android.newstoday.model.election.ElectionSchedule
import com.talvodex.android.newstoday.ui.election.ElectionScheduleDetailActivity

class ElectionScheduleClickListener(
    private val viewHolder: ElectionScheduleViewHolder,
    private val schedule: ElectionSchedule
) : (View) -> Unit{
    override fun invoke(view: View) {
        if (viewHolder.binding.root.context is FragmentActivity) {
            ElectionScheduleDetailActivity.start(viewHolder.binding.root.context as FragmentActivity, schedule)
        }
    }
}
