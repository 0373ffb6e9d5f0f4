/*
 * Fills the share layout with a news item's media name and title and loads its cover and media
 * icon concurrently. Once both are in place, it renders the layout to a PNG and passes the file's
 * content URI to the callback. BooleanRef flags shared by the lambdas and runnables coordinate
 * this: each image path sets its flag and posts the same action. The action acts only when both
 * flags are set and share is still false.
 */
package app.share

import com.blankj.utilcode.util.FileUtils
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.detail.cover.showToastResId
import app.init.ImageLoader
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.share.ShareAppActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import databinding.ShareBlackBinding
import java.io.File
import kotlin.jvm.internal.Ref

class ShareBlackViewSetup(
    private val binding: ShareBlackBinding,
    private val news: News,
    private val activity: ShareAppActivity,
    private val view: View,
    private val callback: (Uri) -> Unit,
    private val sizePair: Pair<Int, Int>,
) : Runnable {

    override fun run() {

        // These are mutable refs so the runnables below can share and update them; imageSet marks
        // the media icon and share marks that the image was built.
        val imageSet = Ref.BooleanRef()
        val imageCallback = Ref.BooleanRef()
        val share = Ref.BooleanRef()

        // Builds the share image once both images are in place; "share" keeps it from running twice
        val action = Runnable {
            view.post {
                // Checking and setting share under the lock on the binding object means that, of
                // the two posted runs of action, only one can pass.
                synchronized(activity.blackViewBinding()) {
                    if (!share.element && imageCallback.element && imageSet.element) {
                        share.element = true
                        activity.lifecycleScope.launch {
                            // The file is named by newsId under cacheDir/temp_share_image, so a
                            // file left from an earlier share of the same item is reused without
                            // capturing again.
                            val file = File(
                                File(
                                    activity.cacheDir.absolutePath +
                                            File.separator +
                                            "temp_share_image"
                                ),
                                "share_black_img_${news.newsId}.png"
                            )
                            if (!file.exists()) {
                                withContext(Dispatchers.IO) {
                                    FileUtils.createOrExistsFile(file)
                                    // On capture failure, the toast is switched to the main thread
                                    // and the created file is deleted, which leads into the branch
                                    // below.
                                    if (!activity.captureShareImage(binding.root, file, sizePair)) {
                                        withContext(Dispatchers.Main) {
                                            showToastResId(R.string.App_Share_Image_Fail)
                                        }
                                        FileUtils.delete(file)
                                    }
                                }
                            }
                            if (!file.exists()) {
                                // Nothing to share: the waiting share ends without an image, so
                                // the screen can close.
                                activity.pendingAction?.run()
                                return@launch
                            }
                            // The authority must match a FileProvider declared in the manifest for
                            // this package name, or getUriForFile throws.
                            val uri = FileProvider.getUriForFile(
                                activity,
                                "${activity.packageName}.fileprovider",
                                file
                            )
                            callback(uri)
                        }
                    }
                }
            }
        }

        binding.mediaName.text = news.getShowMediaName()
        binding.title.text = news.getShowTitle()

        // NewsImageUpdater receives imageCallback and action, just as ImageSetRunnable does with
        // imageSet below.
        activity.loadNewsDrawable(news) {
            ShareAppActivity.getHandler(activity).post(
                NewsImageUpdater(
                    it,
                    binding,
                    news,
                    imageCallback,
                    activity,
                    action
                )
            )
        }

        // The icon is loaded with the application context and submit(), so the result arrives only
        // through the listener and not into a view.
        ImageLoader.with(NewsApplication.getContext())
            .asDrawable()
            .load(news.getShowMediaUrl())
            .listener(activity.imageLoadListener {
                ShareAppActivity.getHandler(activity).post(
                    ImageSetRunnable(
                        imageSet,
                        it,
                        binding,
                        activity,
                        action
                    )
                )
            }).submit()
    }
}
