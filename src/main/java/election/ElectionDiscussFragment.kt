/*
 * Shows a paged list of election discussion posts loaded through ElectionPostViewModel, with a
 * floating post button over the list and a post-action view instead of the list when a result
 * comes back empty. The view model's token is the paging query, and refresh clears it and
 * hasNextPage before loading from the start. observeData sends each emitted list to one of three
 * states: error when empty and offline, the post-action view when empty and online, or the list
 * with the button shown. A PostElectionContentEvent from the event bus puts the new post at the
 * head of the adapter's current list and scrolls to the top.
 */
package election

import app.detail.cover.AnalyticsTracker
import app.detail.cover.dpToPx
import app.detail.cover.setDebouncedClickListener
import base.NewsListFragment
import kotlinx.coroutines.Dispatchers
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.PostElectionContentEvent
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.ui.post.PostActivity
import network.NetworkUtils
import eventbus.EventBus
import eventbus.EventBusHolder
import ui.dialog.TurnOnPushDialog
import databinding.FragmentSearchContentBinding
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

class ElectionDiscussFragment : NewsListFragment("discuss") {
    private val viewModel by viewModels<ElectionPostViewModel>()

    private var postButton : FloatingActionButton? = null

    private var actionView : PostActionView? = null

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun setupPostButton() {
        // When the binding is not a FragmentSearchContentBinding the button is never created, but
        // the superclass setup still runs below.
        val binding = binding as FragmentSearchContentBinding?
        if (binding != null) {
            val contentView = binding.root
            val set = ConstraintSet()
            // The button is added to the root before the ConstraintSet clones it, so the clone
            // already holds the button's id and the constraints below can target it.
            postButton = FloatingActionButton(requireContext()).apply {
                customSize = 54.dpToPx().toInt()
                setImageResource(R.drawable.icon_line_add)
                imageTintList = ColorStateList.valueOf(Color.WHITE)
                elevation = 8.dpToPx()
                backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.c5
                    )
                )
                id = View.generateViewId()
                val param = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                contentView.addView(this, param)
            }
            // The button sits 30dp above the bottom, and the list anchor is moved to 96dp. The
            // 54dp button then ends at 84dp, leaving a 12dp gap under the anchor.
            set.apply { clone(contentView) }.let {
                it.connect(postButton!!.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 30.dpToPx().toInt())
                it.connect(postButton!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 12.dpToPx().toInt())
                postButton!!.setDebouncedClickListener {
                    AnalyticsTracker.logEvent("Election_Discuss_Post_Click")
                    PostActivity.start(requireContext(), 1)
                }
                it.connect(binding.listAnchor.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 96.dpToPx().toInt())
                it.connect(binding.listAnchor.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 12.dpToPx().toInt())
                it.applyTo(contentView)
            }
        }
        super.setupPostButton()
    }

    override fun getQuery(): String {
        return viewModel.token
    }

    override fun onFirstLoad() {
        viewModel.loadElectionPost(null, null)
    }

    override fun onRetry() {
        viewModel.loadElectionPost(null, null)
    }

    override fun onRefresh() {
        // The running load is cancelled before the paging state is reset, so a page fetched with
        // the old token cannot arrive after the restart.
        viewModel.loadJob?.cancel()
        viewModel.hasNextPage = true
        viewModel.token = ""
        viewModel.loadElectionPost(null, null)
    }

    override fun showPostAction() {
        postButton?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        // The action view is built on the first call only; later calls just make it visible again.
        var act = actionView
        if (act != null) {
            act.visibility = View.VISIBLE
        } else {
            actionView = PostActionView(requireActivity()).apply {
                setActionView {
                    AnalyticsTracker.logEvent("Election_Discuss_Post_Click")
                    PostActivity.start(requireContext(), 1)
                }
                act = this
            }
            val contentView = (binding as FragmentSearchContentBinding?)?.root
            act?.let {
                // It is inserted at index 0, and bringToFront then moves it to the top of the
                // drawing order so it covers the other children.
                contentView?.addView(
                    it,
                    0,
                    ViewGroup.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    )
                )
                it.bringToFront()
            }
        }
        // The recycler view is hidden so only the action view is visible.
        val binding = binding as FragmentSearchContentBinding?
        binding?.recyclerView?.visibility = View.GONE
    }

    override fun hidePostAction() {
        super.hidePostAction()
        // The action view is only hidden, so showPostAction can reuse it later.
        actionView?.visibility = View.GONE
    }

    override fun observeData() {
        viewModel.postsLiveData.observe(viewLifecycleOwner, SimpleDispatchObserver({ newsList: MutableList<NewsModel>? ->
            val binding = binding as FragmentSearchContentBinding?
            val refresh = binding?.swipeRefresh?.isRefreshing
            // This is read before isRefreshing is cleared on the next line, so the submit callback
            // still knows the list came from a pull-to-refresh.
            val isRefresh = refresh == true
            binding?.swipeRefresh?.isRefreshing = false
            // A null list and an empty list are handled the same way, and network state decides
            // between the error and the post-action view.
            if (newsList == null || newsList.isEmpty()) {
                if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    postButton?.visibility = View.GONE
                    showError()
                } else {
                    showPostAction()
                }
            } else {
                postButton?.visibility = View.VISIBLE
                hidePostAction()
                adapter?.submitList(newsList) {
                    // Jump back to the top once a pull-to-refresh result is shown
                    if (isRefresh) {
                        (binding as FragmentSearchContentBinding?)?.recyclerView?.scrollToPosition(0)
                    }
                }
            }
        }, 0))

        // Main.immediate runs the handler at once when the event is already posted on the main
        // thread.
        val dispatcher = Dispatchers.Main.immediate
        val eventBus = EventBusHolder.get() as EventBus?
        eventBus?.observeEvent(this, PostElectionContentEvent::class.java.name, dispatcher, false) { event: PostElectionContentEvent ->
            val currentAdapter = adapter
            if (currentAdapter != null) {
                try {
                    // currentList is copied because it cannot be changed in place; the new item
                    // goes at index 0.
                    val list = currentAdapter.currentList.toMutableList()
                    list.add(0, NewsModel.ElectionDiscussItem(event.news))
                    currentAdapter.submitList(list) {
                        (binding as FragmentSearchContentBinding?)?.recyclerView?.scrollToPosition(0)
                    }
                    // The push dialog opens after each inserted post. If any step throws, the
                    // trace is printed and the dialog is skipped.
                    TurnOnPushDialog.show(parentFragmentManager, "Election")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onPageShow() {
        // Logged every time the page is shown, not only the first time.
        AnalyticsTracker.logEvent("Election_Discuss_Show")
    }
}
