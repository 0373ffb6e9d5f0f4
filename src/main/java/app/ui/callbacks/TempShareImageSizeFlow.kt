/*
 * Emits the size of the temp_share_image folder under the app cache directory. The size is
 * computed by the view model's getDirectorySize.
 */
package app.ui.callbacks

import com.talvodex.android.newstoday.NewsApplication
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class TempShareImageSizeFlow(
    private val viewModel: MeViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Long>) {
        val context = NewsApplication.getContext()
        val tempShareDir = File(context.cacheDir.absolutePath + File.separator + "temp_share_image")
        
        val size = viewModel.getDirectorySize(tempShareDir)
        // Each collection emits exactly one value.
        collector.emit(size)
    }
}
