package adapter

import app.city.ElectionCandidateAdapter
import app.detail.cover.dpToPx
import app.election.holder.SpacingItemDecoration
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.talvodex.android.newstoday.model.election.ElectionCandidate
import databinding.ElectionCandidateHeaderBinding

/**
 * Every candidate in the header's list, laid out as in the election summary (picture, name and
 * follow button; a tap opens the candidate). [onItemClick] gets the candidate a row reports.
 */
class ElectionCandidateListAdapter(
    header: ElectionCandidateHeaderBinding,
    private val onItemClick: (ElectionCandidate) -> Unit
) {
    private val adapter = ElectionCandidateAdapter { _, item, _ ->
        if (item is ElectionCandidate) {
            onItemClick(item)
        }
    }

    init {
        header.candidateList.addItemDecoration(SpacingItemDecoration(8.dpToPx().toInt()))
        header.candidateList.layoutManager =
            FlexboxLayoutManager(header.root.context, FlexDirection.ROW, FlexWrap.WRAP)
        header.candidateList.adapter = adapter
    }

    fun submit(list: List<ElectionCandidate>) {
        adapter.submit(list)
    }
}
