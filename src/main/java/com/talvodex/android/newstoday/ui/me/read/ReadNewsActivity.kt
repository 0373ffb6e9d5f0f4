/*
 * Shows the read history from ReadNewsViewModel in a list whose views are built in code. onResume
 * reloads the history each time the screen comes back, and the readNewsList observer sends it to
 * the adapter and shows or hides the empty view. Clearing goes through a confirmation dialog:
 * markUnRead runs on confirm, its result makes the list load again, and the empty list then brings
 * up the empty view.
 */
package com.talvodex.android.newstoday.ui.me.read

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.city.NewsFeedAdapter
import app.detail.cover.isRepeatTap
import app.detail.cover.setDebouncedClickListener
import app.newsdetail.NewsDetailLauncher
import app.ui.click.BaseBindingActivity
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import ui.dialog.DialogBuilder
import ui.readnews.ReadNewsViewModel
import ui.widget.CommonEmptyView

/**
 * The stories the reader has read, last read first (opened from the Me tab's read count). The
 * toolbar's button clears the reading history after a confirmation.
 */
class ReadNewsActivity : BaseBindingActivity<ReadNewsActivity.Binding>() {

    /** The screen's views, built in code: the list. */
    class Binding(private val root: FrameLayout, val list: RecyclerView) : ViewBinding {
        override fun getRoot(): View = root
    }

    private val viewModel: ReadNewsViewModel by viewModels()

    /**
     * Made in init and fed by the readNewsList observer.
     */
    private var adapter: NewsFeedAdapter? = null

    /**
     * Made the first time the list is empty, then only shown or hidden.
     */
    private var emptyView: CommonEmptyView? = null

    override fun createBinding(parent: ViewGroup?): Binding {
        val root = FrameLayout(this)
        // The list fills the root, and the empty view is laid over the same root.
        val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@ReadNewsActivity) }
        root.addView(list, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        return Binding(root, list)
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Read_History))
        mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.icon_rubbish_wire)
        // Only item clicks are handled; the second callback ignores its events.
        adapter = NewsFeedAdapter(this, { _, item, event -> onItemClick(item, event) }, { _, _, _ -> }, null, "ReadNews")
        // With no item animator, whole-list submits such as the cleared history are drawn without
        // change animations.
        binding.list.itemAnimator = null
        binding.list.adapter = adapter
    }

    /**
     * The observers are registered once here; onResume triggers the loads that they receive.
     */
    override fun loadData() {
        viewModel.readNewsList.observe(this) { list ->
            adapter?.submitList(list.map { NewsModel.CommonNewsItem(it) })
            showEmpty(list.isEmpty())
        }
        // Any clear result, whatever its value, reloads the list so the screen shows the server's
        // new state.
        viewModel.markUnReadResult.observe(this) {
            viewModel.loadReadNewList()
        }
        mToolbarBinding.actionRightMainMenu.setDebouncedClickListener {
            val dialog = DialogBuilder()
            dialog.title = getString(R.string.App_Read_Clear_Check)
            // The clear runs only on the positive button; closing the dialog any other way leaves
            // the history as it is.
            dialog.positiveClickListener = View.OnClickListener { viewModel.markUnRead() }
            dialog.show(supportFragmentManager, "")
        }
    }

    /**
     * Reloads on every return, so stories read elsewhere in the meantime appear.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadReadNewList()
    }

    private fun showEmpty(empty: Boolean) {
        if (empty) {
            // The empty view is attached only once; later empty lists reuse it.
            val view = emptyView ?: CommonEmptyView(this).apply {
                setTipTxt(R.string.App_NoData)
                attachTo(binding.root as ViewGroup)
                emptyView = this
            }
            view.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    private fun onItemClick(item: Any, event: ClickEvent) {
        // Taps on anything other than a News item are ignored.
        if (isRepeatTap() || item !is News) return
        // The comment button opens the story's comments; any other event opens the story itself.
        if (event == ClickEvent.CLICK_NEW_LIST_COMMENT) {
            CommentListActivity.start(this, item.objType, item.newsId)
        } else {
            NewsDetailLauncher.openNewsByType(this, item, upEventFrom = "ReadNews")
        }
    }
}
