/*
 * Toggles a candidate's follow state when a row is tapped. It launches a coroutine on the IO
 * dispatcher in the hosting activity's lifecycle scope. There it picks the unfollow or follow
 * request from the candidate's current flag and hands it to UserApiHolder.execute. Inside that
 * callback it flips the flag locally, pushes the candidate into the shared ElectionViewModel and
 * posts a CandidateFollowUpdateEvent. It then rebinds the holder's follow UI on the main thread.
 */
package app.election.holder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.detail.cover.AnalyticsTracker
import com.talvodex.android.newstoday.core.eventbus.CandidateFollowUpdateEvent
import com.talvodex.android.newstoday.model.election.ElectionCandidate
import com.talvodex.android.newstoday.ui.election.ElectionViewModel
import eventbus.postEvent
import app.news.api.UserApiHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CandidateFollowClickListener(
    private val viewHolder: ElectionCandidateViewHolder,
    private val candidate: ElectionCandidate
) : (View) -> Unit{
    override fun invoke(view: View) {
        // Only a FragmentActivity supplies a lifecycleScope, so clicks from any other context are
        // ignored, and the launched work is cancelled once that activity's lifecycle is destroyed.
        if (viewHolder.binding.root.context is FragmentActivity) {
            (viewHolder.binding.root.context as FragmentActivity).lifecycleScope.launch(Dispatchers.IO) {
                // Only clicks from the first source are reported
                val request = if(candidate.isFollow() == 1){
                    if(viewHolder.from == UpdateSource.values()[0]){
                        AnalyticsTracker.logEvent("Election_UnFollow_Who_Click",
                            "from", "Candidates", "who", candidate.getName())
                    }
                    // Both branches send the same single parameter, the candidate id under
                    // "people_id"; only the API call differs.
                    UserApiHolder.requestFlow {
                        val params = HashMap<String, Any>()
                        params.put("people_id", candidate.getId())
                        unfollowCandidate(params)
                    }
                }else{
                    if(viewHolder.from == UpdateSource.values()[0]){
                        AnalyticsTracker.logEvent("Election_Follow_Who_Click",
                            "from", "Candidates", "who", candidate.getName())
                    }
                    UserApiHolder.requestFlow {
                        val params = HashMap<String, Any>()
                        params.put("people_id", candidate.getId())
                        followCandidate(params)
                    }
                }
                UserApiHolder.execute(request) {
                    // The flag is flipped from its value at callback time: 1 becomes 0 and any
                    // other value becomes 1, which matches the request chosen above as long as
                    // nothing changed the flag in between.
                    candidate.setFollow(if(candidate.isFollow() == 1) 0 else 1)
                    ElectionViewModel.instance.updateCandidate(candidate)
                    // The event carries viewHolder.from so receivers can tell which source made
                    // the change.
                    postEvent(
                        CandidateFollowUpdateEvent(candidate.getId(),  viewHolder.from)
                    )

                    // This coroutine runs on IO, and views may only be touched on the main thread.
                    withContext(Dispatchers.Main){
                        viewHolder.bindFollowState(candidate)
                    }
                }
            }
        }
    }
}
