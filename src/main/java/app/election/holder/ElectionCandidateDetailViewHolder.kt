/*
 * A RecyclerView row for one election candidate that repaints its follow button when another
 * screen changes that candidate's follow state. The init block subscribes to
 * CandidateFollowUpdateEvent and looks the candidate up in ElectionViewModel. It then hands the
 * result to updateFollowState, which FollowClickListener also calls directly after a follow
 * request on this row. candidateId must be set before events can match.
 */
package app.election.holder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import yh.ElectionCandidateDetailBinding
import eventbus.EventBus
import eventbus.EventBusHolder
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.CandidateFollowUpdateEvent
import com.talvodex.android.newstoday.model.election.ElectionCandidate
import com.talvodex.android.newstoday.ui.election.ElectionViewModel
import kotlinx.coroutines.Dispatchers

class ElectionCandidateDetailViewHolder(
    val binding: ElectionCandidateDetailBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The subscription is made only when the row's context is a FragmentActivity, so in any other
     * context the row never reacts to follow changes. The activity is passed to observeEvent, and
     * the handler runs on Dispatchers.Main.immediate because it touches views.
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
                // Only a change to the candidate this row shows redraws it.
                if (event.from != UpdateSource.FromSingleDetail && event.id == candidateId) {
                    // Events tagged FromSingleDetail are skipped because FollowClickListener
                    // already repaints the row it was attached to. If the view model has no
                    // candidate for the id, nothing is redrawn.
                    ElectionViewModel.instance.getCandidate(event.id)?.let {
                        updateFollowState(it)
                    }
                }
            }
        }
    }

    companion object {
        const val defaultFlag = 0
    }

    /** The id of the candidate last bound to this row. */
    var candidateId = 0

    /**
     * This picks the background colour, icon and label from isFollowed: followed shows the tick
     * icon and the followed text, and not followed shows the add icon and the follow text.
     */
    fun updateFollowState(candidate: ElectionCandidate) {
        if (candidate.isFollowed) {
            binding.background.setBackgroundColor(binding.root.context.getColor(R.color.i1_5))
            binding.icon.setImageResource(R.drawable.icon_line_determine)
            binding.label.setText(binding.root.context.getString(R.string.App_Me_Followed_Media))
        } else {
            binding.background.setBackgroundColor(binding.root.context.getColor(R.color.c5))
            binding.icon.setImageResource(R.drawable.icon_line_add)
            binding.label.setText(binding.root.context.getString(R.string.App_Common_Follow))
        }
    }
}
