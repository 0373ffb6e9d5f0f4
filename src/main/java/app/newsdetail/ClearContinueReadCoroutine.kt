/*
 * A suspending wrapper that asks the view model's repository to clear the continue-read record for
 * one parameter.
 */
package app.newsdetail


import newsdetail.NewsDetailViewModel
import com.talvodex.android.newstoday.model.ContinueNewsParameter

class ClearContinueReadCoroutine(private val viewModel: NewsDetailViewModel, private val parameter: ContinueNewsParameter) {
    suspend operator fun invoke() {
        viewModel.repository.clearContinueRead(parameter)
    }
}
