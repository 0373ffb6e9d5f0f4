/*
 * Routes two kinds of Android callbacks to whichever screen created the object. An activity result
 * finishes the auto-start guide flow. A swipe-to-refresh reloads either the content post list or
 * the media detail list, depending on the type code.
 */
package app.mycontent

import android.app.ActivityManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.ActivityMediaDetailBinding
import app.detail.cover.RateDialogFragment
import com.talvodex.android.newstoday.ui.news.media.MediaDetailActivity
import com.talvodex.android.newstoday.ui.settings.guide.autostart.HWAutoStartGuideActivity

/**
 * One object serves both roles, and owner is cast to a concrete class on each callback. The owner
 * must therefore match the callback: an HWAutoStartGuideActivity for results, and for refreshes a
 * MyContentPostFragment when type is 0 or a MediaDetailActivity for any other type.
 */
class CallbackDispatcher(val owner: Any, val type: Int) : ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(activityResult: ActivityResult) {
        val activity = owner as HWAutoStartGuideActivity
        RateDialogFragment.handleAutoStartResult(activity)
        val activityManager = activity.getSystemService("activity") as ActivityManager
        // After the result is handled, the settings app's background processes are killed; the
        // catch stops a failure such as a SecurityException from escaping the callback.
        try {
            activityManager.killBackgroundProcesses("com.android.settings")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRefresh() {
        when (type) {
            0 -> {
                val myContentPostFragment = owner as MyContentPostFragment
                myContentPostFragment.loadData(true)
            }
            else -> {
                val mediaDetailActivity = owner as MediaDetailActivity
                // The spinner is hidden right after the adapter refresh is started, not when the
                // reload completes.
                mediaDetailActivity.mAdapter.refresh()
                (mediaDetailActivity.binding as ActivityMediaDetailBinding).swipeRefresh.isRefreshing = false
            }
        }
    }
}
