/*
 * Shows the real-time trend categories as a single-choice list with the current one checked.
 * Picking a row closes the dialog and posts that category as a SelectTimeTrendsEvent for any
 * observer of that event.
 */
package hi

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.talvodex.android.newstoday.core.eventbus.SelectTimeTrendsEvent
import com.talvodex.android.newstoday.model.RealtimeNewsType
import eventbus.postEvent

/** Lets the reader pick the category of the real-time trends; the pick is posted as SelectTimeTrendsEvent. */
class TrendTypeSelectDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val types = RealtimeNewsType.values()
        // Without arguments, row 0 is checked. show stores the category's ordinal, which indexes
        // values() directly.
        val current = arguments?.getInt(KEY_CURRENT) ?: 0
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(types.map { getString(it.resId) }.toTypedArray(), current) { dialog, which ->
                dialog.dismiss()
                // which is the row index, and rows follow values() order, so types[which] is the
                // tapped category.
                postEvent(SelectTimeTrendsEvent(types[which]))
            }
            .create()
    }

    companion object {
        private const val KEY_CURRENT = "current_type"

        fun show(manager: FragmentManager, current: RealtimeNewsType) {
            TrendTypeSelectDialog().apply { arguments = bundleOf(KEY_CURRENT to current.ordinal) }
                .show(manager, "TrendTypeSelectDialog")
        }
    }
}
