/*
 * A function object that dismisses the given DelCommentDialog when invoked.
 */
package ui.dialog

class DismissRateAction(private val host: DelCommentDialog) : () -> Unit {
    override fun invoke() {
        host.dismissDialog()
    }
}
