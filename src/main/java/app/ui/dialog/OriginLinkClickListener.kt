package app.ui.dialog

import androidx.viewbinding.ViewBinding
import app.detail.cover.setDebouncedClickListener
import app.mainevents.BaseBindingDialog
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.Notice
import databinding.NoticeDialogBinding

/**
 * The menu of one message in the notices list: [onRemind] turns the reminders of its thread on
 * or off (the row names the change it makes), [onDelete] deletes the message. Either closes the
 * menu first.
 */
class OriginLinkClickListener(
    private val notice: Notice,
    private val onRemind: (Notice) -> Unit,
    private val onDelete: (Notice) -> Unit
) : BaseBindingDialog<NoticeDialogBinding>() {

    override fun createBinding(): ViewBinding = NoticeDialogBinding.inflate(layoutInflater)

    override fun initView() {
        binding?.actionRemind?.setText(
            if (notice.isOpenNotify) R.string.App_Notice_Remind_Off else R.string.App_Notice_Remind_On
        )
    }

    override fun initListener() {
        binding?.actionRemind?.setDebouncedClickListener {
            dismissDialog()
            onRemind(notice)
        }
        binding?.actionDelete?.setDebouncedClickListener {
            dismissDialog()
            onDelete(notice)
        }
    }
}
