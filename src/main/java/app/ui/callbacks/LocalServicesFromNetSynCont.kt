/*
 * Delegates resume() to getLocalServicesFromNetSyn on NewsViewModel, adding nothing.
 */
package app.ui.callbacks

class LocalServicesFromNetSynCont(private val viewModel: NewsViewModel) {
    suspend fun resume() {
        viewModel.getLocalServicesFromNetSyn()
    }
}
