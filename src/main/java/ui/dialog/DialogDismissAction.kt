/*
 * Adapts a DelUserContentDialog into a callback that dismisses it when invoked.
 */
package ui.dialog

internal class DialogDismissAction(private val dialog: DelUserContentDialog): Function0<Unit>{
    override fun invoke() {
        dialog.dismissDialog()
    }
}
