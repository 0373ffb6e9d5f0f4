/*
 * A RecyclerView row holding three nested candidate lists (republic, democrat, neutral) that
 * refreshes a candidate in them when its follow state changes elsewhere. The init block subscribes
 * to CandidateFollowUpdateEvent on the main dispatcher. It forwards each event's id to every list
 * whose adapter is an ElectionCandidateAdapter.
 */
package app.election.holder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.city.ElectionCandidateAdapter
import yh.ElectionCandidateSummaryBinding as ElectionSummaryBinding
import eventbus.EventBus
import eventbus.EventBusHolder
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.core.eventbus.CandidateFollowUpdateEvent
import kotlinx.coroutines.Dispatchers

class ElectionSummaryViewHolder(
    val binding: ElectionSummaryBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit
): RecyclerView.ViewHolder(binding.root) {

    /**
     * As in the detail row, nothing is subscribed unless the context is a FragmentActivity.
     */
    init {
        if (binding.root.context is FragmentActivity) {
            val activity = binding.root.context as FragmentActivity
            (EventBusHolder.get() as EventBus?)?.observeEvent(
                activity,
                CandidateFollowUpdateEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) { event: CandidateFollowUpdateEvent ->
                if (event.from == UpdateSource.FromSummary) {
                    // Events that came from the summary are ignored. Events from FromSingleDetail,
                    // which FollowClickListener posts, reach all three lists. Each adapter is
                    // handed the id whether or not it holds that candidate, and a list with a
                    // different adapter type is skipped.
                    return@observeEvent
                }

                (binding.republic.adapter as? ElectionCandidateAdapter)?.let { adapter ->
                    adapter.refreshCandidate(event.id)
                }
                (binding.democrat.adapter as? ElectionCandidateAdapter)?.let { adapter ->
                    adapter.refreshCandidate(event.id)
                }
                (binding.neutral.adapter as? ElectionCandidateAdapter)?.let { adapter ->
                    adapter.refreshCandidate(event.id)
                }
            }
        }
    }
}
