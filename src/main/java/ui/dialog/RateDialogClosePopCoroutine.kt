/*
 * Clears a RateDialogFragment's views and dismisses it, logging any thrown error.
 */
package ui.dialog

fun RateDialogFragment.closePopCoroutine() {
    runCatching {
        binding?.run {
            clearViews(this)
        }
        dismiss()
    }.onFailure {
        it.printStackTrace()
    }
}
