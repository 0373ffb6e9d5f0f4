/*
 * A no-argument callback that posts true to mIsSaveSuccess.
 */
package app.settings

class MarkReadyAction(
    private val viewModel: LocalDalroVioSettingsViewModel,
) : ()->Unit {
    
    override fun invoke() {
        viewModel.mIsSaveSuccess.postValue(true)
    }
}
