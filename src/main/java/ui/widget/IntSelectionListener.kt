/*
 * Callback that reports a selection as an integer sourceId.
 */
package ui.widget

interface IntSelectionListener {
    fun onSelected(sourceId: Int)
}
