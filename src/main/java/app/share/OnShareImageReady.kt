/*
 * Receives a prepared share image, stores its file and URI on the activity, then either runs the
 * activity's pending action or, if the share dialog is already on screen, updates that dialog on
 * the main thread.
 */
package app.share

import android.net.Uri
import android.util.Log
import com.talvodex.android.newstoday.ui.share.ShareAppActivity
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ui.dialog.SetShareImageCoroutine

class OnShareImageReady(private val activity: ShareAppActivity) : (File, Uri) -> Unit {
    override fun invoke(file: File, uri: Uri) {
        // Handle the share image ready from a file path
        activity.imageFile = file
        activity.imageUri = uri
        Log.e("ShareImage", "ShareImage shareImageUri=${activity.imageUri}")

        // A missing dialog or a null showing state counts as not showing, so the pending action
        // runs.
        if (activity.shareDialog?.dialog?.isShowing != true) {
            activity.pendingAction?.run()

        } else {
            activity.shareDialog?.let { shareDialog ->
                    if (shareDialog.dialog?.isShowing == true) {
                        // MainScope keeps this UI update on the main thread whatever thread called
                        // us.
                        MainScope().launch(block = SetShareImageCoroutine(shareDialog, file, uri))
                    }
                }

        }
    }
}
