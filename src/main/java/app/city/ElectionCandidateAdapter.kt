/*
 * Binds election candidates to rows with a round picture, a name and a follow control. Rows are
 * built in summary mode and forward their clicks to onClickListener through the holder. submit
 * replaces the whole list, while refreshCandidate redraws a single row using a fresh copy read
 * from the view model.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.setDebouncedClickListener
import app.election.holder.CandidateFollowClickListener
import app.election.holder.ElectionCandidateViewHolder
import app.election.holder.OpenCandidateClickListener
import app.election.holder.UpdateSource
import app.ui.click.ClickEvent
import com.bumptech.glide.Glide
import com.talvodex.android.newstoday.model.election.ElectionCandidate
import com.talvodex.android.newstoday.ui.election.ElectionViewModel
import yh.ElectionCandidateBinding

/**
 * One party's candidates in the election summary: picture, name and follow button. A tap on the
 * candidate opens their page; a tap on the follow button follows or unfollows them.
 */
class ElectionCandidateAdapter(
    private val onClickListener: (View, Any, ClickEvent) -> Unit
) : RecyclerView.Adapter<ElectionCandidateViewHolder>() {

    private val candidates = mutableListOf<ElectionCandidate>()

    fun submit(list: List<ElectionCandidate>) {
        candidates.clear()
        candidates.addAll(list)
        notifyDataSetChanged()
    }

    /** Redraws the candidate with this id, taking its state from the shared candidate cache. */
    fun refreshCandidate(id: Int) {
        val index = candidates.indexOfFirst { it.id == id }
        // An id that is not on this list is ignored, so a refresh aimed at another party's
        // candidate does nothing here.
        if (index < 0) {
            return
        }
        // If the cache has no candidate for the id, the old copy stays, but the row is still
        // rebound.
        ElectionViewModel.instance.getCandidate(id)?.let { candidates[index] = it }
        notifyItemChanged(index)
    }

    override fun getItemCount(): Int = candidates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElectionCandidateViewHolder =
        ElectionCandidateViewHolder(
            ElectionCandidateBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClickListener,
            UpdateSource.FromSummary
        )

    override fun onBindViewHolder(holder: ElectionCandidateViewHolder, position: Int) {
        val candidate = candidates[position]
        holder.binding.name.text = candidate.name
        Glide.with(holder.binding.avatar).load(candidate.headImage).circleCrop().into(holder.binding.avatar)
        // A candidate flagged isOut is drawn at half opacity.
        holder.binding.avatar.alpha = if (candidate.isOut) 0.5f else 1f
        holder.bindFollowState(candidate)
        holder.binding.root.setDebouncedClickListener(OpenCandidateClickListener(holder, candidate))
        // One listener serves both the flag and the text, so a tap on either runs the same follow
        // action.
        val follow = CandidateFollowClickListener(holder, candidate)
        holder.binding.followFlg.setDebouncedClickListener(follow)
        holder.binding.followText.setDebouncedClickListener(follow)
    }
}
