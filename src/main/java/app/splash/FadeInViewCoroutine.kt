/*
 * Shows splash views one after another, suspending for each fade's length. The total time is the
 * list size times duration; for example, 3 views at 300 ms take about 900 ms before the permission
 * check.
 */
package app.splash

import android.view.View
import android.view.animation.AlphaAnimation
import com.talvodex.android.newstoday.ui.splash.BaseSplashActivity
import kotlinx.coroutines.delay

/**
 * 按列表顺序逐个淡入 View，实现顺序动画入场。
 *
 * 用协程 delay 调度时序，前一个动画播完再起下一个，无需监听结束回调。
 * 全部入场后，若处于权限引导则进入下一页。
 *
 * @param viewList 要依次入场的 View 列表
 * @param duration 单个 View 的淡入动画时长（ms）
 */
suspend fun fadeInViewCoroutine(viewList: ArrayList<View>, activity: BaseSplashActivity, duration: Long, ) {
    for (view in viewList) {
        view.visibility = View.VISIBLE
        // The warning text fades in at the same time as its anchor view.
        if (view == activity.binding.warningAnchor) {
            activity.binding.tvWarning.visibility = View.VISIBLE
            val warningTextFade = AlphaAnimation(0f, 1.0f)
            warningTextFade.setDuration(duration)
            activity.binding.tvWarning.startAnimation(warningTextFade)
        }
        val fadeIn = AlphaAnimation(0f, 1.0f)
        fadeIn.setDuration(duration)
        view.startAnimation(fadeIn)
        // Cancelling the coroutine during this wait stops the sequence, and the remaining views
        // stay as they were.
        delay(duration)
    }
    if (activity.needsPermissionGuide) {
        activity.goNextScreen()
    }
}
