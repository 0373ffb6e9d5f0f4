/*
 * Scrolls the rate dialog's scroll view down to its bottom.
 */
package ui.dialog

import android.view.View
import databinding.RateDialogBinding

internal suspend fun ScrollToEndCoroutine(binding: RateDialogBinding) {
    binding.scrollView.fullScroll(View.FOCUS_DOWN)
}
