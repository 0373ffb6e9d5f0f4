/*
 * A click handler that flips a candidate's follow state from a detail row. On IO it logs an
 * analytics event and sends a follow or unfollow request keyed by people_id. In the block passed
 * to UserApiHolder.execute, it toggles isFollow, stores the candidate in ElectionViewModel and
 * posts a CandidateFollowUpdateEvent so other rows can refresh. Then it repaints its own row on
 * the main thread.
 */
package app.election.holder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.detail.cover.AnalyticsTracker
import eventbus.EventBus
import eventbus.EventBusHolder
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.core.eventbus.CandidateFollowUpdateEvent
import com.talvodex.android.newstoday.model.election.ElectionCandidate
import com.talvodex.android.newstoday.ui.election.ElectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FollowClickListener(
    private val holder: ElectionCandidateDetailViewHolder,
    private val candidate: ElectionCandidate
): (View)->Unit {
    override fun invoke(view: View) {
        (holder.binding.root.context as? FragmentActivity)?.let {
            it.lifecycleScope.launch(Dispatchers.IO) {
                // An isFollow of 1 means followed, so it sends an unfollow. Any other value, such
                // as 0, sends a follow.
                val result = if (candidate.isFollow == 1) { // un follow
                    AnalyticsTracker.logEvent(
                        "Election_UnFollow_Who_Click",
                        "from", "CandidatesDetails",
                        "who", candidate.name)
                    UserApiHolder.requestFlow {
                        val params = HashMap<String, Any>()
                        params["people_id"] = candidate.id
                        unfollowCandidate(params)
                    }
                } else {
                    AnalyticsTracker.logEvent(
                        "Election_Follow_Who_Click",
                        "from", "CandidatesDetails",
                        "who", candidate.name)
                    UserApiHolder.requestFlow {
                        val params = HashMap<String, Any>()
                        params["people_id"] = candidate.id
                        followCandidate(params)
                    }
                }
                UserApiHolder.execute(result) {
                    // This toggle reads the same isFollow that chose the request. For example, 1
                    // gives unfollow and then 0. Any other value gives follow and then 1, so a
                    // value such as 2 also ends up as 1.
                    candidate.isFollow = if (candidate.isFollow == 1) 0 else 1
                    ElectionViewModel.instance.updateCandidate(candidate)

                    // The event is tagged FromSingleDetail, which detail rows ignore because this
                    // row is repainted below. The summary row does not ignore it and refreshes its
                    // lists.
                    val event = CandidateFollowUpdateEvent(
                        candidate.id,
                        from = UpdateSource.FromSingleDetail
                    )
                    (EventBusHolder.get() as EventBus?)
                        ?.channel(false)
                        ?.post(CandidateFollowUpdateEvent::class.java.name, event)
                    // The coroutine runs on Dispatchers.IO, so it must switch to Main before
                    // touching views.
                    withContext(Dispatchers.Main) {
                        holder.updateFollowState(candidate)
                    }
                }
            }
        }
    }
}
