/*
 * A click handler that opens the candidate screen for a candidate row. It does so only when the
 * row's context is a FragmentActivity, launching in that activity's lifecycleScope.
 */
package app.election.holder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.detail.cover.AnalyticsTracker
import com.talvodex.android.newstoday.model.election.ElectionCandidate
import com.talvodex.android.newstoday.ui.election.ElectionCandidateActivity
import kotlinx.coroutines.launch

class OpenCandidateClickListener(
    private val holder: ElectionCandidateViewHolder,
    private val candidate: ElectionCandidate
): (View)->Unit {
    override fun invoke(view: View) {
        (holder.binding.root.context as? FragmentActivity)?.let {
            it.lifecycleScope.launch {
                // Only taps on rows created with FromSummary log the analytics event.
                // FromSingleDetail rows log nothing, and both kinds of row then open the screen.
                when (holder.from) {
                    UpdateSource.FromSummary -> {
                        AnalyticsTracker.logEvent(
                            "Election_Candidates_Who_Click", "who", candidate.name
                        )
                    }
                    UpdateSource.FromSingleDetail -> {

                    }
                }
                // The candidate id is the only data passed to the new screen.
                ElectionCandidateActivity.open(holder.binding.root.context as FragmentActivity, candidate.id)
            }
        }
    }
}
