/*
 * Shows a screen with more election candidates. `init` sets the toolbar title, hides the
 * right-hand menu action and starts `loadCandidates` on an IO coroutine. `loadData` observes
 * `submitResult`: a true value runs `onCandidatesSaved` on the activity's lifecycle scope, and a
 * false value passes the root view to the presenter's `show`.
 */
package com.talvodex.android.newstoday.ui.election

import app.ui.click.BaseActivity
import adapter.ElectionCandidateListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.talvodex.android.newstoday.R
import databinding.ActivityElectionCandidateMoreBinding
import databinding.ElectionCandidateHeaderBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import presenter.ElectionCandidatePresenter
import app.detail.cover.AppDispatchers

class ElectionCandidateMoreActivity : BaseActivity<ActivityElectionCandidateMoreBinding>() {
    private val viewModel by viewModels<ElectionCandidateViewModel>()

    /**
     * The presenter is built on first use from a false `submitResult`, with this activity as its
     * argument.
     */
    private val presenter by lazy { ElectionCandidatePresenter(this) }

    /**
     * The first read inflates the header and attaches it to the activity's root view, because
     * `attachToRoot` is true. `lazy` makes sure this happens only once per activity instance.
     */
    internal val listAdapter by lazy {
        val header = ElectionCandidateHeaderBinding.inflate(
            LayoutInflater.from(this),
            binding.root,
            true
        )
        ElectionCandidateListAdapter(header) { }
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Election_More))
        mToolbarBinding.actionRightMainMenu.isVisible = false

        viewModel.apply {
            // `loadCandidates` runs off the main thread. Any exception it throws goes to
            // `AppDispatchers.exceptionHandler` instead of the default coroutine handler.
            viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
                loadCandidates()
            }
        }
    }

    override fun createBinding(root: ViewGroup?): ViewBinding =
        ActivityElectionCandidateMoreBinding.inflate(layoutInflater, root, false)

    override fun loadData() {
        // With this activity as the owner, updates arrive only while it is at least started, and
        // the observer is removed when it is destroyed.
        viewModel.submitResult.observe(
            this,
            Observer {
                if (it) {
                    // Because the work is in `lifecycleScope`, it is cancelled if the activity is
                    // destroyed before it finishes.
                    lifecycleScope.launch(Dispatchers.IO) {
                        onCandidatesSaved(this@ElectionCandidateMoreActivity)
                    }
                } else {
                    presenter.show(binding.root)
                }
            }
        )
    }

    companion object
}
