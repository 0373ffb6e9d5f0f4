package ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import app.mainevents.BaseBindingDialog

/**
 * Asks the user to confirm an action: [titleRes] above [messageRes], a cancel button (labelled
 * [cancelRes], or the system's cancel label when 0) that runs [onCancel], and an OK button that
 * runs [onConfirm].
 */
class ConfirmDialog(
    private val titleRes: Int = 0,
    private val messageRes: Int = 0,
    private val cancelRes: Int = 0,
    private val onConfirm: () -> Unit = {},
    private val onCancel: (() -> Unit)? = null,
) : BaseBindingDialog<ViewBinding>() {

    override fun createBinding(): ViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closeIfRestored(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setNegativeButton(if (cancelRes != 0) cancelRes else android.R.string.cancel) { _, _ -> onCancel?.invoke() ?: dismiss() }
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .create()
    }
}
