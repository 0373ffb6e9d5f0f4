/*
 * Offers a delete option for a comment or reply and, after the user confirms, sends the deletion
 * request built from this dialog's ids. A loading fragment covers the network call. On success,
 * the local comment count for the news item drops by one, a DelCommentEvent is broadcast, and the
 * dialog closes.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.showToastResId
import app.news.api.UserApiHolder
import app.mainevents.BaseBindingDialog
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.DelCommentEvent
import com.talvodex.android.newstoday.db.NewsDb
import databinding.DelUserContentBinding
import eventbus.EventBus
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each id is sent as its decimal string, so an unset id goes out as "0". newsId also selects the
 * local row whose count is adjusted.
 */
class DelCommentDialog(
    val objType: Int = 0,
    val newsId: Long = 0L,
    val commentId: Long = 0L,
    val replyId: Long = 0L
) : BaseBindingDialog<DelUserContentBinding>() {

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    override fun createBinding(): DelUserContentBinding {
        return DelUserContentBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Created on first access through the factory object, so the loading fragment exists only once
     * a deletion is confirmed.
     */
    private val viewModel: LoadingDialogFragment by lazy(DelCommentViewModelFactory)

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is non-null only when the dialog is being recreated.
        closeIfRestored(savedInstanceState)
    }

    private val db = NewsDb.getInstance(NewsApplication.INSTANCE)

    override fun initListener() {
        binding?.run {
            // Tapping the background closes the dialog without deleting anything.
            clRootContent.setDebouncedClickListener {
                dismiss()
            }
            llDel.setDebouncedClickListener {
                // The request runs only inside the lambda handed to ConfirmDialog, never directly
                // from this tap.
                ConfirmDialog(
                    R.string.App_Comment_delete,
                    R.string.App_Comment_Suredelete,
                    DEFAULT_FLAG,
                    {
                        // Launched in the hosting activity's scope, so the request is bound to the
                        // activity's lifecycle, not this dialog's.
                        requireActivity().lifecycleScope.launch {
                            viewModel.show(parentFragmentManager)
                            val ret = withContext(Dispatchers.IO) {
                                val params = HashMap<String, String>()
                                params["obj_type"] = objType.toString()
                                params["news_id"] = newsId.toString()
                                params["comment_id"] = commentId.toString()
                                params["reply_id"] = replyId.toString()
                                UserApiHolder.request { it.deleteComment(params) }
                            }
                            val (response, error) = ret
                            // The loading fragment is removed before the outcome is examined, so
                            // it never lingers after a failure.
                            viewModel.dismiss()
                            // Checks run in order, and the null check must precede reading code
                            // and data. Every failure shows the same toast and leaves this dialog
                            // open; for example, code 0 with null data still fails.
                            when {
                                error != null -> {
                                    showToastResId(R.string.App_Common_Action_Fail)
                                }

                                response == null -> {
                                    showToastResId(R.string.App_Common_Action_Fail)
                                }

                                response.code != 0 -> {
                                    showToastResId(R.string.App_Common_Action_Fail)
                                }

                                response.data == null -> {
                                    showToastResId(R.string.App_Common_Action_Fail)
                                }

                                else -> {
                                    showToastResId(R.string.App_Common_Action_Success)
                                    // Runs off the main thread. If no local row matches newsId,
                                    // nothing changes; otherwise the decremented count is written
                                    // back.
                                    withContext(Dispatchers.IO) {
                                        db.newsDao().findNewsByDbId(newsId)?.let { targetNews ->
                                            targetNews.commentCountAdd(-1)
                                            db.newsDao().updateCommentCount(newsId, targetNews.commentCount)
                                        }
                                    }
                                    // Posted under the event's class name; if the holder yields no
                                    // bus, nothing is sent.
                                    DelCommentEvent(newsId, commentId, replyId).also {
                                        (EventBusHolder.get() as EventBus?)
                                            ?.channel(false)
                                            ?.post(DelCommentEvent::class.java.name, it)
                                    }
                                    dismiss()
                                }
                            }
                        }
                    }, DismissRateAction(this@DelCommentDialog))
                    .show(parentFragmentManager)
            }
        }
    }

    private object DelCommentViewModelFactory : () -> LoadingDialogFragment {
        override fun invoke() = LoadingDialogFragment()
    }
}
