package app.detail.cover

import com.talvodex.android.newstoday.ui.settings.guide.autostart.HWAutoStartGuideActivity

/**
 * Static helpers the shrinker had gathered under this name.
 */
object RateDialogFragment {
    /** Back from the system's auto-start screen: the guide has done its job and closes. */
    @JvmStatic
    fun handleAutoStartResult(activity: HWAutoStartGuideActivity) {
        if (!activity.isFinishing) {
            activity.finish()
        }
    }
}
