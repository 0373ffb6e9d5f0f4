/*
 * Callback for a keyword; SearchEmptyView sends trimmed input or an empty string.
 */
package ui.widget

interface KeywordListener {
    fun onKeywordChanged(keyword: String)
}
