/*
 * Shows the guidelines in a plain AlertDialog built in onCreateDialog, so no binding is made. The
 * outcome is reported through three optional callbacks.
 */
package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import app.mainevents.BaseBindingDialog
import com.talvodex.android.newstoday.R

/**
 * The community guidelines before a comment is posted: OK runs [onConfirmListener], Cancel runs
 * [onCancelListener]; the close listener runs whenever the dialog goes away.
 */
class CommentGuidelineDialog : BaseBindingDialog<ViewBinding>() {

    /**
     * Plain fields, so a dialog the system recreates starts with all three listeners null, and its
     * buttons then only close it.
     */
    var onConfirmListener: (() -> Unit)? = null
    var onCancelListener: (() -> Unit)? = null
    private var onCloseListener: (() -> Unit)? = null

    fun setOnCloseListener(listener: () -> Unit) {
        onCloseListener = listener
    }

    override fun createBinding(): ViewBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val guide = getString(R.string.App_Comment_Guide)
        // The accept message is formatted with the guide title as its argument.
        return AlertDialog.Builder(requireContext())
            .setTitle(guide)
            .setMessage(getString(R.string.App_Comment_Guideline_Accept, guide))
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirmListener?.invoke() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancelListener?.invoke() }
            .create()
    }

    /**
     * Runs after either button and also when the dialog is dismissed by back or an outside tap, so
     * the close listener fires in every case.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCloseListener?.invoke()
    }
}
