package app.search

/** Runs the search fragment's refresh: the current keyword again from its first page. */
class SearchRefreshCallback(private val fragment: SearchContentFragment) : () -> Unit {
    override fun invoke() {
        fragment.refresh()
    }
}
