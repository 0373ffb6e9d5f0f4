/*
 * Shows a paged list of notices, or of replies when `contentType` is 1, and sends row taps to the
 * replies screen, the comment list, the view model, a per-item dialog or the system notification
 * settings. `loadNotices` resets paging on a forced refresh and runs the view model load on IO.
 * The view model's LiveData results come back through the observers in `initListener`. Those
 * observers feed the adapter or strip removed items, call `trimDividers`, and then call
 * `updateEmptyState`. The companion counters hold pending update counts, which `showUpdateHint`
 * displays and a forced refresh zeroes.
 */
package app.notice2

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.city.NewsTitleExposureTracker
import app.city.NoticeAdapter
import app.detail.cover.AnalyticsTracker
import app.detail.cover.AppDispatchers
import app.detail.cover.dpToPx
import app.detail.cover.isDoubleTap
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.showToastResId
import app.mainevents.BaseBindingDialog
import app.mainevents.BaseFragment
import app.newsdetail.NewsDetailLauncher
import app.ui.callbacks.NoticeViewModel
import ui.dialog.LoadingDialogFragment
import app.ui.dialog.OriginLinkClickListener
import com.blankj.utilcode.util.NotificationUtils
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.RefreshUserEvent
import com.talvodex.android.newstoday.model.NoticeModel
import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import com.talvodex.android.newstoday.ui.comment.RepliesListActivity
import databinding.NoticeDialogBinding
import databinding.NoticeListBinding
import decoration.NewsItemDecoration
import eventbus.EventBus
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import results.CommentsResultCallback
import settings.SettingsResultCallback

class NoticeListFragment : BaseFragment<ViewBinding>() {

    var adapter: NoticeAdapter? = null
    /**
     * A value of 1 selects the reply counter and is passed to the view model load; any other value
     * uses the notice counter.
     */
    var contentType = 0

    /**
     * Its `isLoading` flag is set by `loadNotices` and cleared when `noticeList` delivers a page.
     */
    var loadMoreHelper: NewsTitleExposureTracker? = null
    /**
     * Holds the view inflated from the empty stub; it is null until the list is first shown empty.
     */
    var emptyView: View? = null
    val viewModel = NoticeViewModel()
    /**
     * Lazily creates a single `LoadingDialogFragment`, so the `refreshing` observer shows, checks
     * and dismisses the same instance.
     */
    val noticeViewModelLazy = lazy { LoadingDialogFragment() }

    fun getNoticeViewModel(): LoadingDialogFragment {
        return noticeViewModelLazy.value
    }

    companion object {
        /**
         * These counters live in the companion, so they are shared by every instance of this
         * fragment; `replyUpdateCount` is used when `contentType` is 1 and `noticeUpdateCount`
         * otherwise.
         */
        var noticeUpdateCount = 0;
        var replyUpdateCount = 0;
    }

    /**
     * The launchers are registered as field initializers, so they exist before the fragment is
     * created, which `registerForActivityResult` requires.
     */
    val repliesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RepliesResultCallback(this))
    val commentsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CommentsResultCallback(this, 3))
    var settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SettingsResultCallback(this))

    override fun createBinding(): ViewBinding {
        return NoticeListBinding.inflate(layoutInflater);
    }

    override fun initView() {
        // Without a context nothing is built, not even the update hint.
        if (context == null) {
            return
        }
        // If the arguments or the key are missing, this yields 0, the notice mode.
        contentType = arguments?.getInt("KEY_IS_CONTENT", 0) ?: 0
        activity?.let { context ->
            adapter = NoticeAdapter(context) { _, item, ctype ->
                when (ctype) {
                    NoticeAdapter.ClickType.CONTENT -> {
                        if (item != null) {
                            // An item whose `objType` equals `ObjTypeEnum.New.type` opens its
                            // replies with the final flag true, and `RepliesResultCallback`
                            // handles the result.
                            if (item.objType == ObjTypeEnum.New.type) {
                                val intent = RepliesListActivity.createIntent(
                                    context,
                                    item.objType,
                                    item.newsId,
                                    item.commentId,
                                    true
                                )
                                repliesLauncher.launch(intent)
                            } else if (item.type == 4) {
                                // A type 4 notice of any other `objType` opens the comment list
                                // with both flags false, and `CommentsResultCallback(this, 3)`
                                // handles the result.
                                val intent = CommentListActivity.createIntent(
                                    context,
                                    item.objType,
                                    item.newsId,
                                    false,
                                    false
                                )
                                commentsLauncher.launch(intent)
                            } else {
                                // Every other notice asks the view model to resolve the news; the
                                // `popNews` observer then opens it or shows a failure toast.
                                viewModel.onNoticeClick(item.objType, item.newsId)
                            }
                        }
                    }

                    NoticeAdapter.ClickType.COVER -> {
                        if (item != null) {
                            viewModel.onNoticeClick(item.objType, item.newsId)
                        }
                    }

                    NoticeAdapter.ClickType.MORE -> {
                        if (item != null) {
                            // The dialog receives a read action and a delete action, both bound to
                            // this item.
                            var dialog: BaseBindingDialog<NoticeDialogBinding> = OriginLinkClickListener(
                                item,
                                NoticeReadAction(this@NoticeListFragment, item),
                                NoticeDeleteAction(this@NoticeListFragment, item)
                            )
                            dialog.show(context.supportFragmentManager)
                        }
                    }

                    NoticeAdapter.ClickType.SETTING -> {
                        // Android O and later pass the package through `EXTRA_APP_PACKAGE`; older
                        // versions get the package and uid under plain string keys.
                        activity?.let { settingsContext ->
                            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Intent().apply {
                                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                    putExtra(Settings.EXTRA_APP_PACKAGE, settingsContext.getPackageName())
                                }
                            } else {
                                Intent().apply {
                                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                    putExtra("app_package", settingsContext.getPackageName())
                                    putExtra("app_uid", settingsContext.applicationInfo.uid)
                                }
                            }
                            settingsLauncher.launch(intent)
                        }
                    }
                }
            }

            binding?.let { binding ->
                binding as NoticeListBinding
                binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(context, R.color.c5))
                // Pull to refresh always forces a reload from the first page.
                binding.swipeRefresh.setOnRefreshListener {
                    loadNotices(true)
                }
                binding.list.addItemDecoration(
                    NewsItemDecoration(
                        requireContext(),
                        1.dpToPx().toInt(),
                        ContextCompat.getColor(requireContext(), R.color.c3)
                    ).apply {
                        dividerCallback = object : NewsItemDecoration.DividerCallback {
                            // Only the first divider item counts, because the loop returns on it.
                            // With items [A, B, Divider, C], positions 2 and 3 get no line and
                            // position 1 does.
                            override fun shouldDrawDivider(position: Int): Boolean {
                                // No line right before or on the first divider item
                                adapter?.items?.forEachIndexed { index, item ->
                                    if (item is NoticeModel.NoticeDividerItem) {
                                        return index != position && index + 1 != position
                                    }
                                }
                                // When there are no divider items, every row except position 0 and
                                // -1, RecyclerView's NO_POSITION, gets a line.
                                return position != -1 && position != 0
                            }
                        }
                    })
                binding.list.itemAnimator = null
                binding.list.adapter = adapter

                // The tracker is created and started only once, but it is added as a scroll
                // listener to the list on every `initView` run.
                if (loadMoreHelper == null) {
                    loadMoreHelper = NewsTitleExposureTracker("notice", {
                        // Each page request from scrolling is skipped when `isDoubleTap()` returns
                        // true.
                        if (!isDoubleTap()) {
                            loadNotices(false)
                        }
                    }, null)
                    loadMoreHelper?.start()
                }

                loadMoreHelper?.let {
                    binding.list.addOnScrollListener(it)
                }
            }
            // The first load is forced, which also resets paging state in the view model.
            loadNotices(true)
        }
        showUpdateHint()
    }

    override fun initListener() {
        binding?.let { binding ->
            binding as NoticeListBinding
            binding.tvUpdate.setDebouncedClickListener {
                loadNotices(true)
            }
        }

        // Each delivered list stops the pull-to-refresh spinner and reopens paging before it is
        // shown.
        viewModel.noticeList.observe(viewLifecycleOwner) {
            binding?.let {
                it as NoticeListBinding
                it.swipeRefresh.isRefreshing = false
            }
            loadMoreHelper?.isLoading = false
            val list = it.toMutableList();
            // Notifications off: the card asking to turn them on goes on top
            if (context != null && !NotificationUtils.areNotificationsEnabled()) {
                list.add(0, NoticeModel.RecommendNewsNotice(""))
            }
            adapter?.submitList(list)
            // This runs after `submitList`, so it reads the item count of the list just submitted.
            updateEmptyState()
        }
        viewModel.popNews.observe(viewLifecycleOwner) {
            // A null value means the news could not be resolved, so only a failure toast is shown.
            if (it == null) {
                showToastResId(R.string.App_Content_loadingfailed)
                return@observe
            }
            activity?.let { ctx ->
                NewsDetailLauncher.openNoticeList(ctx, it)
            }
        }
        viewModel.refreshing.observe(viewLifecycleOwner) {
            // The loading dialog is shown only when it is not already showing, and dismissed only
            // when it is, so repeated values do not stack dialogs.
            if (it) {
                if (getNoticeViewModel().isShowing() == false) {
                    activity?.let {
                        val noticeViewModel = getNoticeViewModel();
                        noticeViewModel.show(it.supportFragmentManager)
                    }
                }
            } else if (getNoticeViewModel().isShowing()) {
                getNoticeViewModel().dismissDialog();
            }
        }
        // The result's first value is a notice id and its second a success flag. On success, every
        // `NoticeItem` with that id is removed locally instead of reloading.
        viewModel.noticeSettingPair.observe(viewLifecycleOwner) { result ->
            if (result.second as Boolean) {
                showToastResId(R.string.App_Common_Action_Success)
                lifecycleScope.launch {
                    // This works on a copy of the adapter's items, and it stops if there is no
                    // adapter.
                    val notices = adapter?.items?.toMutableList() ?: return@launch
                    notices.removeAll { m -> m is NoticeModel.NoticeItem && m.notice.id == result.first }
                    // Removing an item can leave a divider at either end, or a card followed by a
                    // divider, which `trimDividers` cleans up.
                    trimDividers(notices)
                    adapter?.submitList(notices)
                    updateEmptyState()
                }
            } else {
                showToastResId(R.string.App_Common_Action_Fail)
            }
        }
        // On success the whole list is cleared and the empty state is shown.
        viewModel.settingsUpdated.observe(viewLifecycleOwner) {
            if (it) {
                showToastResId(R.string.App_Common_Action_Success)
                adapter?.submitList(emptyList())
                updateEmptyState()
            } else {
                showToastResId(R.string.App_Common_Action_Fail)
            }
        }
        // Here the success flag comes first and a comment id second, which is the reverse of the
        // `noticeSettingPair` layout.
        viewModel.noticeSettingsResult.observe(viewLifecycleOwner) { result ->
            if (result.first as Boolean) {
                showToastResId(R.string.App_Common_Action_Success)
                lifecycleScope.launch {
                    val notices = adapter?.items?.toMutableList() ?: return@launch
                    // Every `NoticeItem` whose notice carries this comment id is removed, so
                    // several rows can go at once.
                    notices.removeAll(CommentIdNoticeFilter(result.second as Long))
                    trimDividers(notices)
                    adapter?.submitList(notices)
                    updateEmptyState()
                }
            } else {
                showToastResId(R.string.App_Common_Action_Fail)
            }
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            RefreshUserEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { _: RefreshUserEvent ->
            loadNotices(true)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logEvent("Home_Notice_Content_Show");
        // The value is whether notifications are enabled, or true when there is no context.
        val isNetworkAvailable = when {
            context != null -> NotificationUtils.areNotificationsEnabled()
            else -> true
        }
        // Nothing changes while notifications are off, or when the fragment is not attached.
        if (!isNetworkAvailable || !isAdded) {
            return
        }
        adapter?.let {
            if (it.itemCount > 0) {
                val list = it.items.toMutableList()
                // Notifications allowed now: drop the card asking for them
                val itemsList = list.filterNot { o -> o is NoticeModel.RecommendNewsNotice }
                // A new list is submitted only when the card was actually present.
                if (list.size != itemsList.size) {
                    it.submitList(itemsList)
                }
            }
        }
    }

    /**
     * The empty view is shown when the list has no items or holds only the notifications card. In
     * the card-only case the list stays visible so the card remains on screen.
     */
    fun updateEmptyState() {
        binding?.let { b ->
            b as NoticeListBinding

            // With a null adapter, this comparison is null == 0, so `isEmpty` is false.
            val isEmpty = adapter?.itemCount == 0;
            var isOnlyRecommend = false
            adapter?.takeIf { it.itemCount == 1 }?.let { a ->
                val notices = a.items?.toMutableList();
                val first = notices?.first()
                isOnlyRecommend = first is NoticeModel.RecommendNewsNotice
            }

            val showEmpty = isEmpty || isOnlyRecommend
            if (showEmpty) {
                // A ViewStub keeps its parent only until it is inflated, so the stub is inflated
                // once and later calls reuse `emptyView`.
                if (emptyView == null || b.empty.parent != null) {
                    b.empty.setOnInflateListener { _, inflated ->
                        emptyView = inflated
                        emptyView?.visibility = View.VISIBLE
                    }
                    emptyView = b.empty.inflate()
                }
                emptyView?.visibility = View.VISIBLE
                // For example, a single card gives `isEmpty` false and the list stays VISIBLE,
                // while zero items hide the list.
                if (isEmpty) {
                    b.list.visibility = View.GONE
                } else {
                    b.list.visibility = View.VISIBLE
                }
            } else {
                emptyView?.visibility = View.GONE
                b.list.visibility = View.VISIBLE
            }
        }
    }

    /**
     * This edits the list in place. For example, [Card, Divider] becomes [Card], and [Divider, X,
     * Divider] becomes [X].
     */
    fun trimDividers(list: MutableList<NoticeModel>) {
        if (list.isNotEmpty()) {
            if (list.size == 2
                && list.first() is NoticeModel.RecommendNewsNotice
                && list[1] is NoticeModel.NoticeDividerItem
            ) {
                list.removeAt(1)
            }
            if (list.first() is NoticeModel.NoticeDividerItem) {
                list.removeFirst()
            }
            // The list is checked again because removing the first item may have emptied it.
            if (list.isNotEmpty() && list.last() is NoticeModel.NoticeDividerItem) {
                list.removeLast()
            }
        }
    }

    /**
     * A forced call zeroes the update counter for the current mode, hides the hint and shows the
     * spinner before loading.
     */
    fun loadNotices(forceRefresh: Boolean) {
        if (forceRefresh) {
            if (contentType == 1) {
                replyUpdateCount = 0
            } else {
                noticeUpdateCount = 0
            }
            binding?.let {
                it as NoticeListBinding
                it.tvUpdate.visibility = View.GONE
                it.swipeRefresh.isRefreshing = true
            }
        }

        // This is set before the `hasMore` check, and only the `noticeList` observer clears it.
        loadMoreHelper?.isLoading = true
        val noticeViewModel = viewModel
        val type = contentType
        // A refresh starts paging over from the beginning
        if (forceRefresh) {
            noticeViewModel.updateTime = 0L
            noticeViewModel.notices.clear()
            noticeViewModel.hasMore = true
        }

        // No request is launched once the view model reports no more pages.
        if (noticeViewModel.hasMore) {
            // The load runs on the IO dispatcher with `AppDispatchers.exceptionHandler`, inside
            // the view model's scope rather than the fragment's.
            noticeViewModel.viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
                noticeViewModel.loadNotices(type)
            }
        }
    }

    /**
     * Matches `NoticeItem` rows whose notice has the given `newsId`, for use as a predicate such
     * as `removeAll`.
     */
    class NewsIdNoticeFilter(val itemNewsId: Long) : Function1<NoticeModel, Boolean> {
        override fun invoke(it: NoticeModel): Boolean {
            return it is NoticeModel.NoticeItem && it.notice.newsId == itemNewsId
        }
    }
    /**
     * Matches `NoticeItem` rows whose notice has the given `commentId`; `noticeSettingsResult`
     * passes it to `removeAll`.
     */
    class CommentIdNoticeFilter(val commentId: Long) : Function1<NoticeModel, Boolean> {
        override fun invoke(it: NoticeModel): Boolean {
            return it is NoticeModel.NoticeItem && it.notice.commentId == commentId
        }
    }

    /**
     * The hint is only ever shown here; `loadNotices` hides it. For example, a count of 3 fills
     * `App_Posts_Toast` with "3".
     */
    fun showUpdateHint() {
        binding?.let {
            it as NoticeListBinding
            val updateCount = when {
                contentType == 1 -> replyUpdateCount
                else -> noticeUpdateCount
            }
            // A count of zero leaves the hint as it is.
            if (updateCount > 0) {
                it.tvUpdate.visibility = View.VISIBLE
                it.tvUpdate.text =
                    getString(R.string.App_Posts_Toast, updateCount.toString())
            }
        }
    }
}
