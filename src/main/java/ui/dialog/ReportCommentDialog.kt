/*
 * Shows a report sheet for a comment or reply. Its tip text contains a tappable link to the
 * community guidelines. Each of four reason rows logs an analytics event and then starts
 * submitReport with reason code 1 to 4. The hide row runs hideComment, sets hidden and dismisses.
 * hideComment does its work on the IO dispatcher and then posts a HiddenCommentEvent on the event
 * bus. onDismiss logs a close event only when hidden is still false, so the hide path is not
 * counted as a close. All of this work runs in the host activity's lifecycleScope, so it outlives
 * the dialog.
 */
package ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.detail.cover.AnalyticsTracker
import app.detail.cover.ClickableLinkSpan
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.showToastText
import app.mainevents.BaseBindingDialog
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.HiddenCommentEvent
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.ui.comment.AllCommunityGuidelinesActivity
import databinding.ReportCommentBinding
import eventbus.EventBus
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportCommentDialog(
    val objType: Int = 0,
    val commentId: Long = 0L,
    val newsId: Long = 0L,
    val userId: Long = 0L,
    val replyId: Long = 0L
) : BaseBindingDialog<ReportCommentBinding>() {
    /**
     * Created lazily, so the loading dialog exists only once a reason is tapped.
     */
    val dataHolder = lazy { LoadingDialogFragment() }
    val db = NewsDb.getInstance(NewsApplication.getAppContext())
    /**
     * Set only once hideComment has returned; onDismiss reads it to skip the close event.
     */
    var hidden = false

    override fun createBinding(): ReportCommentBinding {
        return ReportCommentBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is non-null only when the dialog is being recreated.
        closeIfRestored(savedInstanceState)
    }

    override fun initView() {
        AnalyticsTracker.logEvent(
            "Comment_Report", "ObjType", objType.toString()
        )
        binding?.apply {
            val appLink = getString(R.string.App_Comment_Remove)
            val subLink = getString(R.string.App_Comment_Guide)
            // The guide text is put into the placeholder in the removal text, so the link shows
            // inside the sentence.
            val text = String.format(appLink, subLink)
            val spannable = SpannableString(text)
            val span = ClickableLinkSpan(ContextCompat.getColor(requireContext(), R.color.t6)) {
                AnalyticsTracker.logEvent(
                    "Comment_Report_CommunityGuidelines_Click", "ObjType", objType.toString()
                )
                AllCommunityGuidelinesActivity.start(requireActivity(), false)
            }
            // This needs the formatted text to contain subLink. For example, if text is "See
            // Guide" and subLink is "Guide", then start is 4 and end is 9.
            val start = text.indexOf(subLink)
            val end = start + subLink.length
            spannable.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the TextView does not send taps to the ClickableLinkSpan.
            tvTip.movementMethod = LinkMovementMethod.getInstance()
            tvTip.text = spannable
        }
    }

    override fun initListener() {
        binding?.apply {
            actionClose::setDebouncedClickListener.invoke {
                dismissDialog()
            }
            tvViolence::setDebouncedClickListener.invoke {
                AnalyticsTracker.logEvent(
                    "Comment_Report_ViolenceCrime_Click", "ObjType", objType.toString()
                )
                // Reason codes run 1 to 4 in the order of these rows. Reporting does not dismiss
                // the dialog.
                reportWithReason(1)
            }
            tvSafety::setDebouncedClickListener.invoke {
                AnalyticsTracker.logEvent(
                    "Comment_Report_AbuseVulgarities_Click", "ObjType", objType.toString()
                )
                reportWithReason(2)
            }
            tvContent::setDebouncedClickListener.invoke {
                AnalyticsTracker.logEvent(
                    "Comment_Report_HateSpeechBias_Click", "ObjType", objType.toString()
                )
                reportWithReason(3)
            }
            tvIntegrity::setDebouncedClickListener.invoke {
                AnalyticsTracker.logEvent(
                    "Comment_Report_FraudSpam_Click", "ObjType", objType.toString()
                )
                reportWithReason(4)
            }
            tvHide::setDebouncedClickListener.invoke {
                AnalyticsTracker.logEvent(
                    "Comment_Report_HideThisComment_Click", "ObjType", objType.toString()
                )
                // Dismissal waits until hideComment returns. Because the coroutine runs in the
                // activity's scope, leaving the dialog does not cancel it.
                requireActivity().lifecycleScope.launch {
                    hideComment()
                    hidden = true
                    dismissDialog()
                }
            }
        }

    }

    /**
     * Every dismissal passes through here, including the close button, so the close event depends
     * only on the hidden flag.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!hidden) {
            AnalyticsTracker.logEvent(
                "Comment_Report_Close_Click", "ObjType", objType.toString()
            )
        }
        super.onDismiss(dialog)
    }

    suspend fun hideComment() {
        withContext(Dispatchers.IO) {
            // The event below is posted only after this IO-dispatcher block has finished.
            HideCommentCoroutine(this@ReportCommentDialog)
        }
        val event = HiddenCommentEvent(newsId, commentId, 0L)
        // If get() or channel() returns null, the safe calls skip posting the event without any
        // error.
        EventBusHolder.get()
            ?.channel(false)
            ?.post(HiddenCommentEvent::class.java.name, event)
    }

    /**
     * Each tap starts its own fire-and-forget coroutine in the activity scope, and nothing here
     * waits for the result.
     */
    private fun reportWithReason(reason: Int) {
        requireActivity().lifecycleScope.launch {
            submitReport(reason)
        }
    }
}
