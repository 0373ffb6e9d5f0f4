/*
 * Runs on the activity's handler after the media icon load finishes. It shows the drawable or a
 * fallback image, sets the shared flag and posts the share-image action.
 */
package app.share

import android.graphics.drawable.Drawable
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.share.ShareAppActivity
import databinding.ShareBlackBinding
import kotlin.jvm.internal.Ref

class ImageSetRunnable(
    private val imageSet: Ref.BooleanRef,
    private val it: Drawable?,
    private val binding: ShareBlackBinding,
    private val activity: ShareAppActivity,
    private val action: Runnable,
) : Runnable {
    override fun run() {
        // This is set before action is posted, because action proceeds only while this flag is
        // true.
        imageSet.element = true
        if (it != null) {
            binding.imageView.setImageDrawable(it)
        } else {
            binding.imageView.setImageResource(R.drawable.menu_icon_bg)
        }
        ShareAppActivity.getHandler(activity).post(action)
    }
}
