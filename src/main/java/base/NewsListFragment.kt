package base

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.city.NewsFeedAdapter
import app.detail.cover.isRepeatTap
import app.mainevents.BaseFragment
import app.newsdetail.NewsDetailLauncher
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import databinding.FragmentSearchContentBinding
import ui.widget.CommonEmptyView
import ui.widget.NoNetworkView

/**
 * A news list page (layout fragment_search_content): a pull-to-refresh list of news items with an
 * empty and an offline state. Once the view is made: [onBeforeInit], the list, [setupPostButton],
 * [observeData], then [onFirstLoad]; each resume calls [onPageShow]. Pull-to-refresh calls
 * [onRefresh], the offline view's retry [onRetry]. A tapped item opens its article (its comment
 * count opens the comments); [pageTag] names the list where it was opened from.
 */
abstract class NewsListFragment(fromTag: String) : BaseFragment<ViewBinding>() {

    var pageTag: String = fromTag

    var adapter: NewsFeedAdapter? = null

    var emptyView: CommonEmptyView? = null

    var noNetworkView: NoNetworkView? = null

    override fun createBinding(): ViewBinding = FragmentSearchContentBinding.inflate(layoutInflater)

    override fun initView() {
        onBeforeInit()
        val binding = binding as FragmentSearchContentBinding? ?: return
        adapter = NewsFeedAdapter(requireContext(), { _, item, event -> onItemClick(item, event) }, { _, _, _ -> }, this, pageTag)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
        setupPostButton()
    }

    override fun initListener() {
        observeData()
        onFirstLoad()
    }

    override fun onResume() {
        super.onResume()
        onPageShow()
    }

    private fun onItemClick(item: Any, event: ClickEvent) {
        if (isRepeatTap() || item !is News) return
        if (event == ClickEvent.CLICK_NEW_LIST_COMMENT) {
            CommentListActivity.start(requireContext(), item.objType, item.newsId)
        } else {
            item.setRead(1)
            NewsDetailLauncher.openNewsByType(requireActivity(), item, upEventFrom = pageTag)
        }
    }

    /** Runs first, before the list is set up. */
    open fun onBeforeInit() {}

    /** Starts the first load. */
    abstract fun onFirstLoad()

    /** Called each time the page is resumed. */
    open fun onPageShow() {}

    /** Loads again after a failed load (the offline view's retry). */
    abstract fun onRetry()

    /** Loads the list anew (pull to refresh). */
    abstract fun onRefresh()

    /** The current query or paging token of the list. */
    abstract fun getQuery(): String

    /** Observes the list's data. */
    abstract fun observeData()

    /** Adds a post button to the page, if it has one. */
    open fun setupPostButton() {}

    /** Shows the "write a post" invitation in place of an empty list. */
    open fun showPostAction() {}

    /** Hides the invitation and shows the list again. */
    open fun hidePostAction() {
        (binding as FragmentSearchContentBinding?)?.recyclerView?.visibility = View.VISIBLE
    }

    /** The offline state: the list is hidden and the offline view offers a retry. */
    fun showError() {
        val binding = binding as FragmentSearchContentBinding? ?: return
        val view = noNetworkView ?: NoNetworkView(requireContext()).also {
            noNetworkView = it
            it.attachTo(binding.root)
        }
        view.bindRetry { onRetry() }
        view.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /** The empty state: the list is hidden and the empty view shown. */
    fun showEmpty() {
        val binding = binding as FragmentSearchContentBinding? ?: return
        val view = emptyView ?: CommonEmptyView(requireContext()).also {
            emptyView = it
            it.attachTo(binding.root)
        }
        view.visibility = View.VISIBLE
        noNetworkView?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /** The list is shown, the empty and offline views hidden. */
    fun showContent() {
        emptyView?.visibility = View.GONE
        noNetworkView?.visibility = View.GONE
        (binding as FragmentSearchContentBinding?)?.recyclerView?.visibility = View.VISIBLE
    }
}
