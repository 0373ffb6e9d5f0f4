/*
 * Shows one consume category's coupons in a two-column grid, and switches between the list, a
 * no-network view and an empty view based on what the view model publishes. initView builds the
 * adapter, grid and scroll tracker, starts the first load for category and observes
 * viewModel.liveData. Each emission is checked against what the adapter already shows before
 * anything is replaced. Refreshes from the retry button and from network events both go through
 * requestRefresh, which queues an entry in pendingRefreshes and posts message 1 to a main-thread
 * handler.
 */
package app.home.coupon

import eventbus.EventBusHolder
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.city.ConsumeAdapter
import app.city.NewsTitleExposureTracker
import app.detail.cover.dpToPx
import app.detail.cover.isRepeatTap
import app.mainevents.BaseFragment
import app.refresh.PullRefreshListener
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.NetworkChangeEvent
import com.talvodex.android.newstoday.databinding.FragmentConsumeCategoryBinding
import com.talvodex.android.newstoday.model.ConsumeModel
import com.talvodex.android.newstoday.network.rsp.ConsumeCategory
import com.talvodex.android.newstoday.network.rsp.CouponModel
import com.talvodex.android.newstoday.ui.news.detail.NewsLinkActivity
import kotlinx.coroutines.Dispatchers
import ui.widget.CommonEmptyView
import ui.widget.NoNetworkView
import ui.widget.SpacingItemDecoration
import java.util.LinkedList

class ConsumeCategoryFragment : BaseFragment<FragmentConsumeCategoryBinding>() {

    /**
     * Each requestRefresh call adds one entry here, even when several calls collapse into a single
     * handler message.
     */
    val pendingRefreshes = LinkedList<Int>()
    val viewModel = CouponViewModel()
    /**
     * Bound to the main looper, so its messages are handled on the UI thread alongside the
     * liveData observer.
     */
    private val handler = Handler(Looper.getMainLooper(), RefreshHandlerCallback(this))
    var adapter: ConsumeAdapter? = null
    private var isLoading: Boolean = false

    private var loadMoreListener: NewsTitleExposureTracker? = null

    var category: ConsumeCategory? = null

    private var emptyView: NoNetworkView? = null
    private var errorView: CommonEmptyView? = null

    companion object {
        const val INITIAL_STATE = 0
    }


    override fun createBinding(): FragmentConsumeCategoryBinding =
        FragmentConsumeCategoryBinding.inflate(layoutInflater, null, false)


    override fun initView() {
        // Only CouponModel rows open their url, and isRepeatTap drops rapid repeated taps.
        adapter = ConsumeAdapter { _, data, _ ->
            if (!isRepeatTap() && data is CouponModel) {
                requireContext().apply { NewsLinkActivity.start(this, "isBrowsermMde", data.url, "Coupon") }
            }
        }
        binding?.let { viewBinding ->
            viewBinding.list.itemAnimator = null

            val itemDecoration = SpacingItemDecoration(16.dpToPx().toInt(), 12.dpToPx().toInt())

            viewBinding.list.addItemDecoration(itemDecoration)
            viewBinding.list.adapter = adapter
            // Two spans per row; ConsumeSpanSizeLookup widens header and bottom rows to both
            // spans.
            val layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            layoutManager.spanSizeLookup = ConsumeSpanSizeLookup(this)
            viewBinding.list.layoutManager = layoutManager
            // The tracker is built and started once per fragment instance, but it is added to the
            // list every time initView runs.
            if (loadMoreListener == null) {
                loadMoreListener = NewsTitleExposureTracker("getConponList", RefreshListAction(this), null).apply {
                    start()
                }
            }
            loadMoreListener?.let { viewBinding.list.addOnScrollListener(it) }
        }
        // The first load only happens when category was set before initView. With null, nothing is
        // requested and the refresh indicator set below stays on until liveData emits.
        category?.let {
            viewModel.loadCoupons(it, mutableListOf(), true)
        }
        binding?.swipeRefresh?.isRefreshing = true
        viewModel.liveData.observe(viewLifecycleOwner) { data ->
            data?.let { liveData ->
                adapter?.let { adapter ->
                    if (liveData.noNetWork) {
                        // With no network, a list that already has rows is left as it is; only the
                        // refresh indicator is turned off.
                        if (adapter.currentList.isEmpty()) {
                            if (liveData.list.isEmpty()) {
                                // The view is created and attached once, and the list is hidden
                                // only at that moment, while the retry action is rebound on every
                                // such emission.
                                if (emptyView == null) {
                                    emptyView =
                                        NoNetworkView(requireContext()).apply {
                                            attachTo(
                                                binding?.root
                                            )
                                        }
                                    binding?.list?.visibility = View.GONE
                                }
                                emptyView?.bindRetry { requestRefresh() }
                                errorView?.visibility = View.GONE
                                emptyView?.visibility = View.VISIBLE
                            } else {
                                showList(liveData.list)
                            }
                        }
                    } else {
                        // With the network working, an empty adapter and an empty result show the
                        // error view, which is created the first time it is needed.
                        if (adapter.currentList.isEmpty()) {
                            if (liveData.list.isEmpty()) {
                                emptyView?.visibility = View.GONE
                                if (errorView != null) {
                                    errorView?.visibility = View.VISIBLE
                                } else {
                                    errorView =
                                        CommonEmptyView(requireContext()).apply {
                                            attachTo(
                                                binding?.root
                                            )
                                        }
                                }
                                binding?.let { viewBinding -> viewBinding.list.visibility = View.GONE }
                            } else {
                                showList(liveData.list)
                            }
                        } else if (liveData.list.isEmpty()) {
                            // When the adapter has rows but the new result is empty, only the last
                            // row is rebound with an empty payload; for example, size 5 notifies
                            // position 4. A single-row list is left alone.
                            val size = adapter.currentList.size
                            if (size > 1) {
                                adapter.notifyItemChanged(size - 1, "")
                            }
                        } else {
                            emptyView?.visibility = View.GONE
                            binding?.list?.visibility = View.VISIBLE
                            errorView?.visibility = View.GONE
                            adapter.submitList(liveData.list)
                        }
                    }
                }
                // The indicator stops only for non-null data, while isLoading is reset for every
                // emission.
                binding?.swipeRefresh?.isRefreshing = false
            }

            isLoading = false
        }
    }


    override fun initListener() {
        // 默认隐藏top按钮
        binding?.actionTop?.visibility = View.GONE
        binding?.actionTop?.alpha = 0f
        // c5 colors the pull spinner, and PullRefreshListener receives this fragment so it can
        // start refreshes.
        binding?.swipeRefresh?.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
        binding?.swipeRefresh?.isRefreshing = true
        binding?.swipeRefresh?.setOnRefreshListener(PullRefreshListener(this))
        // Events are delivered on Dispatchers.Main.immediate, so requestRefresh reaches the
        // handler from the main thread.
        EventBusHolder.get().observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: NetworkChangeEvent ->
            if (needRefresh) {
                // Only an available network clears the flag and refreshes, so one refresh at most
                // per check.
                if (event.isAvailable) {
                    needRefresh = false
                    requestRefresh()
                }
            }
        }
    }

    /**
     * Used when the adapter was empty and data arrived; it hides both fallback views before
     * submitting.
     */
    fun showList(data: List<ConsumeModel>) {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
        adapter?.submitList(data)
    }

    /**
     * Calling removeMessages before sendEmptyMessage keeps at most one message 1 queued. For
     * example, three quick calls leave three entries in pendingRefreshes but only one message.
     */
    fun requestRefresh() {
        pendingRefreshes.offer(1)
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs every callback the adapter holds when the fragment is destroyed.
        adapter?.let {
            it.callbacks.forEach { callback ->
                callback.invoke()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        System.currentTimeMillis()
        // Rebinds all rows on each resume.
        adapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()

    }

}
