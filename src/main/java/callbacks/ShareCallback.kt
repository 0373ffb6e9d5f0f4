package callbacks

import android.util.Log
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer

/**
 * Result of a Facebook or Messenger share started from the share screen. The screen has closed by
 * the time the result arrives, so the outcome is only written to the log.
 */
class ShareCallback : FacebookCallback<Sharer.Result> {
    override fun onSuccess(result: Sharer.Result) {
        Log.d("ShareImage", "Facebook share done, postId=${result.postId}")
    }

    override fun onCancel() {
        Log.d("ShareImage", "Facebook share cancelled")
    }

    override fun onError(error: FacebookException) {
        Log.e("ShareImage", "Facebook share failed", error)
    }
}
