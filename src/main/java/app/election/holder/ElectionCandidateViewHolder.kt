/*
 * Holds one candidate row's binding, click callback and the UpdateSource it was created for, and
 * renders the follow button. CandidateFollowClickListener reads binding and from, and calls
 * bindFollowState after a follow change completes.
 */
package app.election.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.election.ElectionCandidate
import yh.ElectionCandidateBinding

class ElectionCandidateViewHolder(val binding: ElectionCandidateBinding,
                                  val onClickLister: (View, Any, ClickEvent) -> Unit,
                                  val from: UpdateSource): RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Both branches set the icon visibility, text and color, so a recycled holder never keeps the
     * previous candidate's follow look.
     */
    fun bindFollowState(candidate: ElectionCandidate){
        if(candidate.isFollowed()){
            binding.followFlg.setVisibility(View.GONE)
            binding.followText.setText(binding.root.context.getString(R.string.App_Me_Followed_Media))
            binding.followText.setTextColor(binding.root.context.getColor(R.color.i1_4))
        }else{
            binding.followFlg.setVisibility(View.VISIBLE)
            binding.followText.setText(binding.root.context.getString(R.string.App_Common_Follow))
            binding.followText.setTextColor(binding.root.context.getColor(R.color.c5))
        }
    }
}
