/*
 * Refreshes hot words, clearing the existing ones first unless this is the initial load.
 */
package app.ui.callbacks

fun NewsViewModel.hotWordRequestCoroutine(isInit: Boolean) {
    if (!isInit) {
        clearHotWords()
    }
    refreshHotWords()
}
