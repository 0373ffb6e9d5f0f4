package app.pop

/** Cancel on the community guidelines opened from the pop-up's tip: the keyboard comes back. */
internal class DismissAction(private val pop: NewsCommentPop) : () -> Unit {
    override fun invoke() {
        pop.showKeyboardDelayed()
    }
}
