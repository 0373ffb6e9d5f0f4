/*
 * Reloads the follow feed's current page through the view model.
 */
package app.follow2

class PresenterCallAction(private val fragment: FollowFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadPage(fragment.pageIndex)
    }
}
