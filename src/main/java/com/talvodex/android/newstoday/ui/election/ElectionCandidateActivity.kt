/*
 * Hosts a single fragment in a FrameLayout built in code. init takes the candidate id from the
 * intent, uses it to title the toolbar from the shared candidate cache, and adds the candidate
 * fragment once; open passes that id.
 */
package com.talvodex.android.newstoday.ui.election

import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.ui.click.BaseActivity
import com.talvodex.android.newstoday.R

/** A candidate's page (ElectionSingleCandidateFragment) under a toolbar with their name. */
class ElectionCandidateActivity : BaseActivity<ViewBinding>() {

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val container = FrameLayout(this).apply {
            id = R.id.container
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return ViewBinding { container }
    }

    override fun init() {
        val id = intent.getIntExtra(EXTRA_CANDIDATE_ID, ElectionSingleCandidateFragment.DEFAULT_ID)
        // If the candidate is not in the cache yet, the title stays empty.
        setToolbarTitle(ElectionViewModel.findCandidate(id)?.name ?: "")
        // After a recreation the fragment manager restores the fragment itself, so a fragment is
        // added only when the container is empty, which avoids a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ElectionSingleCandidateFragment())
                .commit()
        }
    }

    companion object {
        const val EXTRA_CANDIDATE_ID = "intent_election_candidate_id"

        @JvmStatic
        fun open(activity: FragmentActivity, candidateId: Int) {
            activity.startActivity(
                Intent(activity, ElectionCandidateActivity::class.java)
                    .putExtra(EXTRA_CANDIDATE_ID, candidateId)
            )
        }
    }
}
