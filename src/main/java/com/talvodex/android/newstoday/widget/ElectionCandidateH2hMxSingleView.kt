/*
 * Fills one candidate card in a head-to-head election view. bindCandidate stores the candidate and
 * tints the border, avatar, follow icon and vote count by camp. It loads the avatar, picks the
 * party label and progress drawable from the party flags, and then sets the follow state and vote
 * bar. setFollow can be called on its own to refresh only the follow button. setOnFollowClick
 * hands the last bound candidate to its callback, so clicks before any bind do nothing.
 */
package com.talvodex.android.newstoday.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.election.ElectionCandidateH2h
import databinding.ItemElectionCandidateH2hMxSingleViewBinding
import app.detail.cover.RoundedCornersTransformation
import com.bumptech.glide.Glide
import app.detail.cover.setDebouncedClickListener

class ElectionCandidateH2hMxSingleView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    private val binding: ItemElectionCandidateH2hMxSingleViewBinding
    /**
     * This is null until bindCandidate runs. The follow click listener reads it at click time.
     */
    private var candidate: ElectionCandidateH2h? = null

    /**
     * The layout is inflated without attaching, then added as a child, so the binding wraps that
     * child and not this ConstraintLayout.
     */
    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_election_candidate_h2h_mx_single_view, this, false)
        addView(view)
        binding = ItemElectionCandidateH2hMxSingleViewBinding.bind(view)
    }

    fun bindCandidate(candidates: ElectionCandidateH2h) {
        this.candidate = candidates
        binding.tvName.text = candidates.name
        binding.boarder.strokeColor = ColorStateList.valueOf(getCampColor(candidates))
        binding.avatar.strokeColor = ColorStateList.valueOf(getCampColor(candidates))
        binding.btnFollow.iconTint = ColorStateList.valueOf(getCampColor(candidates))
        binding.tvVotes.setTextColor(getCampColor(candidates))

        val roundRadius = RoundedCornersTransformation(
            binding.root.context, 0f
        )

        Glide.with(binding.avatar)
            .load(candidates.headImage)
            .transform(roundRadius)
            .optionalTransform(roundRadius)
            .into(binding.avatar)
        // The flags are checked in order (isMorena, then isPan, then isMc), and the first true one
        // wins. If none is set, the view falls back to the MX1 label and the Morena drawable. The
        // label comes from these flags while the colours come from camp, so the two can disagree.
        val (partyName, pbBg) = if (candidates.isMorena) {
            Pair(
                R.string.App_Party_MX1,
                R.drawable.pb_election_candidate_morena
            )
        } else if (candidates.isPan) {
            Pair(
                R.string.App_Party_MX2,
                R.drawable.pb_election_candidate_pan
            )
        } else if (candidates.isMc) {
            Pair(
                R.string.App_Party_MX3,
                R.drawable.pb_election_candidate_mc
            )
        } else {
            Pair(
                R.string.App_Party_MX1,
                R.drawable.pb_election_candidate_morena
            )
        }
        binding.tvPartyName.setText(partyName)
        binding.pb.progressDrawable =
            ContextCompat.getDrawable(context, pbBg)
        setFollow(candidates)
        // Missing vote data counts as zero for both numbers.
        val votes = candidates.vote?.publicVotes ?: 0L
        val totalVotes = candidates.vote?.publicTotalVotes ?: 0L
        // If the total count is zero, the numbers are hidden and the bar is filled to 100. This also
        // keeps totalVotes out of the divisor when it is zero.
        if (totalVotes != 0L) {
            // The result is truncated, not rounded. For example, 37 of 120 gives 3700f / 120 =
            // 30.83, which becomes 30, and the info text reads "120 (30%)".
            val progress = (votes * 100f / totalVotes).toInt()
            binding.tvVotes.visibility = View.VISIBLE
            binding.tvVotesInfo.visibility = View.VISIBLE
            binding.tvVotes.text = votes.toString()
            binding.tvVotesInfo.text = "$totalVotes ($progress%)"
            binding.pb.progress = progress
        } else {
            binding.tvVotes.visibility = View.GONE
            binding.tvVotesInfo.visibility = View.GONE
            binding.pb.progress = 100
        }
    }

    /**
     * Both branches set the text, stroke, text colour and icon, so calling this again after the
     * follow state changes fully replaces the previous look.
     */
    fun setFollow(electionCandidate: ElectionCandidateH2h) {
        if (electionCandidate.isFollowed) {
            binding.btnFollow.text =
                binding.root.context.getString(R.string.App_Me_Followed_Media)
            binding.btnFollow.setStrokeColorResource(R.color.t3)
            binding.btnFollow.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.t3
                )
            )
            binding.btnFollow.icon = null
        } else {
            binding.btnFollow.text =
                binding.root.context.getString(R.string.App_Common_Follow)
            binding.btnFollow.strokeColor =
                ColorStateList.valueOf(getCampColor(electionCandidate))
            binding.btnFollow.setTextColor(getCampColor(electionCandidate))
            binding.btnFollow.setIconResource(R.drawable.icon_line_add)
        }
    }

    /**
     * Camp codes 11, 12 and 13 map to the three party colours. Any other code falls back to the
     * Morena colour.
     */
    private fun getCampColor(h2h: ElectionCandidateH2h) = when (h2h.camp) {
        11 -> ContextCompat.getColor(
            binding.root.context,
            R.color.election_mx_morena
        )

        12 -> ContextCompat.getColor(
            binding.root.context,
            R.color.election_mx_pan
        )

        13 -> ContextCompat.getColor(
            binding.root.context,
            R.color.election_mx_mc
        )

        else -> ContextCompat.getColor(binding.root.context, R.color.election_mx_morena)
    }

    /**
     * The candidate is looked up when the click happens, so the callback always gets whichever
     * candidate was bound most recently.
     */
    fun setOnFollowClick(action: (View, ElectionCandidateH2h) -> Unit) {
        binding.btnFollow.setDebouncedClickListener { view ->
            candidate?.let {
                action(view, it)
            }
        }
    }
}
