/*
 * A bottom dialog for deleting a user's post or other content by id. Tapping the delete row opens
 * a ConfirmDialog. Confirming shows a loading dialog and sends the delete request on the IO
 * dispatcher. On success it shows a toast, posts a DelUserContentEvent with the id and type on the
 * event bus, and closes. On failure it shows a toast and stays open. objType decides both the
 * labels and which API call is made: Post takes one path and every other value takes the other.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.showToastResId
import app.mainevents.BaseBindingDialog
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.DelUserContentEvent
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.ObjTypeEnum
import databinding.DelUserContentBinding
import eventbus.EventBus
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DelUserContentDialog( //要删除内容的ID
        val eventId: Long = 0L, //内容类型，对应 ObjTypeEnum
        val objType: Int = 0
) : BaseBindingDialog<DelUserContentBinding>() {
    override fun createBinding(): ViewBinding { return DelUserContentBinding.inflate(LayoutInflater.from(context)) }
    /**
     * Created on first use. It is shown before the request and dismissed before the result is
     * checked, so it never outlives the call.
     */
    val viewModel: LoadingDialogFragment by lazy {
        LoadingDialogFragment()
    }

    init {
        NewsDb.Companion.getInstance(NewsApplication.Companion.getContext())
    }

    override fun initListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closeIfRestored(savedInstanceState)
    }

    override fun initView() {
        val binding = binding ?: return
        // Tapping the root area outside the content closes the dialog without deleting anything.
        binding.clRootContent.setDebouncedClickListener { dismissDialog() }
        // Only ObjTypeEnum.Post gets the comment-delete label; every other objType value falls to
        // the else branch.
        if (objType == ObjTypeEnum.Post.getType()
        ) {
            binding.tvDel.setText(R.string.App_Comment_delete1)
        } else {
            binding.tvDel.setText(R.string.App_Post_22)
        }
        binding.llDel.setDebouncedClickListener {
            val bindingTitle: Int
            val bindingMsg: Int
            // This repeats the Post test used for the row label, so the confirm title matches the
            // row text the user tapped.
            if (objType == ObjTypeEnum.Post.getType()
            ) {
                bindingTitle = R.string.App_Comment_delete1
                bindingMsg = R.string.App_Comment_Suredelete1
            } else {
                bindingTitle = R.string.App_Post_22
                bindingMsg = R.string.App_Comment_Suredelete
            }
            // Cancelling the confirmation closes this dialog too, not just the confirmation.
            val confirmDialog = ConfirmDialog(bindingTitle,
                    bindingMsg,
                    onConfirm = {
                        val activity = requireActivity()
                        activity.lifecycleScope.launch {
                            viewModel.showDialog(parentFragmentManager)
                            // The network call runs on Dispatchers.IO. The rest of the block
                            // resumes on lifecycleScope's main dispatcher, where the toasts and
                            // dialog calls run. The coroutine is bound to the activity's lifecycle
                            // rather than this dialog's.
                            val result = withContext(Dispatchers.IO) {
                                UserApiHolder.request {
                                    // Both endpoints take the id as a decimal string under
                                    // "news_id", for example 42 becomes "42". Only the called
                                    // method differs by type.
                                    if (objType == ObjTypeEnum.Post.getType()
                                    ) {
                                        val map = hashMapOf<String, String>()
                                        map["news_id"] = eventId.toString()
                                        deleteUgcContent(map)
                                    } else {
                                        val map = hashMapOf<String, String>()
                                        map["news_id"] = eventId.toString()
                                        deleteElectionContent(map)
                                    }
                                }
                            }
                            val response = result.response
                            val exception = result.error

                            //dismiss loading dialog
                            viewModel.dismissDialog()
                            // Success needs no error, a non-null response, code 0 and non-null
                            // data. Any other combination shows the fail toast and leaves the
                            // dialog open, so the user can try again.
                            if (exception == null && response != null) {
                                if (response.code == 0 && response.data != null) {
                                    showToastResId(R.string.App_Common_Action_Success)
                                    val delPostEvent = DelUserContentEvent(eventId, objType)

                                    // If the holder returns null, the event is silently not
                                    // posted. The event is keyed by DelUserContentEvent's class
                                    // name.
                                    val eventBus = EventBusHolder.get() as EventBus?
                                    eventBus?.channel(
                                        false
                                    )?.post(DelUserContentEvent::class.java.name, delPostEvent)


                                    // The dialog closes only after a successful delete.
                                    dismissDialog()
                                } else {
                                    showToastResId(R.string.App_Common_Action_Fail)
                                }
                            } else {
                                showToastResId(R.string.App_Common_Action_Fail)
                            }
                        }
                    },
                    onCancel = {
                        dismissDialog()
                    })
            confirmDialog.showDialog(parentFragmentManager)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
