package ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding
import app.mainevents.BaseBindingDialog
import com.talvodex.android.newstoday.R

/**
 * Reports the AI summary of news [newsId]: shown at [anchorY] (the tapped view's top on screen),
 * OK sends the report through AiReportSubmit.
 */
class AiSummaryReportDialogFragment : BaseBindingDialog<ViewBinding>() {

    /** Screen y, in pixels, the dialog is shown at. */
    var anchorY = 0

    /** The news whose summary is reported. */
    var newsId = 0L

    override fun createBinding(): ViewBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.App_Menu_Report)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val submit = AiReportSubmit(DEFAULT_TYPE, this)
                // The activity's scope: the report goes on after the dialog is gone.
                requireActivity().lifecycleScope.launch { submit.submit() }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.window?.let { window ->
            window.setGravity(Gravity.TOP)
            window.attributes = window.attributes.apply { y = anchorY }
        }
        return dialog
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
