package ui.dialog

import android.net.Uri
import android.widget.ImageView
import app.init.ImageLoader
import com.talvodex.android.newstoday.R
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the finished share image (file, also reachable as uri) as the cover of the share sheet
 * that is still open. Nothing happens once the sheet's view is gone.
 */
class SetShareImageCoroutine(
    private val shareDialog: ShareBottomSheet,
    private val file: File,
    private val uri: Uri,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cover = shareDialog.view?.findViewById<ImageView>(R.id.iv_news_cover) ?: return
        ImageLoader.with(cover).load(file).into(cover)
    }
}
