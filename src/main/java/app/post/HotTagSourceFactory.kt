/*
 * Builds a new HotTagPagingSource bound to the same view model on each call.
 */
package app.post

class HotTagSourceFactory (
    private val viewModel: PostViewModel,
) : () -> HotTagPagingSource {

    override fun invoke(): HotTagPagingSource = HotTagPagingSource(viewModel)
}
