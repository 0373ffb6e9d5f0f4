/*
 * Forwards a recommended media keyword chosen in the search hint view to the fragment's view
 * model.
 */
package app.search

import ui.widget.KeywordListener

class RecommendMediaClickListener(private val fragment: MediaSearchFragment) :
    KeywordListener {
    override fun onKeywordChanged(recommendMedia: String) {
        fragment.viewModel.onRecommendClick(recommendMedia)
    }
}
