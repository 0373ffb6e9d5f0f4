package ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A message dialog set up through its fields: [title], [content], and a positive and a negative
 * button (labelled [positiveText] and [negativeText], else OK and Cancel). A tap on a button runs
 * its listener (with the button as view) and closes the dialog.
 */
class DialogBuilder : DialogFragment() {

    @JvmField
    var title: String = ""
    @JvmField
    var content: String = ""
    @JvmField
    var positiveText: String = ""
    @JvmField
    var negativeText: String = ""
    @JvmField
    var positiveClickListener: View.OnClickListener? = null
    @JvmField
    var negativeClickListener: View.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        if (title.isNotEmpty()) builder.setTitle(title)
        if (content.isNotEmpty()) builder.setMessage(content)
        val dialog = builder
            .setPositiveButton(positiveText.ifEmpty { getString(android.R.string.ok) }, null)
            .setNegativeButton(negativeText.ifEmpty { getString(android.R.string.cancel) }, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { view ->
                positiveClickListener?.onClick(view)
                dismiss()
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { view ->
                negativeClickListener?.onClick(view)
                dismiss()
            }
        }
        return dialog
    }

    fun show(manager: FragmentManager) {
        if (manager.isStateSaved || manager.isDestroyed) return
        show(manager, javaClass.simpleName)
    }
}
