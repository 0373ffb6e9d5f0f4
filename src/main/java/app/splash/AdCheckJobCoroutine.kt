/*
 * Polls ad readiness in an endless loop with a 200 ms step, so the caller must cancel the
 * coroutine to stop it. The caller-owned currentTiming counter carries elapsed time across ticks.
 * Each tick publishes progress and ready state to the splash view model and advances the load bar.
 */
package app.splash

import android.view.View
import app.ads.AdManager
import com.talvodex.android.newstoday.ui.splash.BaseSplashActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * 启动页的广告周期检查协程。
 *
 * 每 200 毫秒唤醒一次：
 * 1. 累加已等待时长并发布到 viewModel.progress；
 * 2. 任一广告就绪，或两条广告链路都加载完成时，viewModel.loading 发布 *true*；
 * 3. 不在权限引导且等待时长达到 extraWaitMs 后，显示进度条，
 *    并按 adLoadTimeout 把超出部分换算成 0..100 写入进度条。
 */
internal suspend fun adCheckJobCoroutine(currentTiming: Ref.IntRef, activity: BaseSplashActivity) {
    // Because of this initial wait, the first tick reports 200 ms and not 0.
    delay(200L)
    while (true) {
        currentTiming.element += 200
        val isAppOpenReady = AdManager.instance.isAppOpenMainReady()
        val isInterstitialReady = AdManager.instance.isInterstitialDReady()
        val isAppOpenComplete = AdManager.appOpenMain.isLoadComplete()
        val isInterstitialComplete = AdManager.interstitialD.isLoadComplete()

        activity.viewModel.progress.postValue(currentTiming.element)
        // Ready when either ad can show, or when both loaders have finished even if neither
        // succeeded.
        val adState = isAppOpenReady || isInterstitialReady || (isAppOpenComplete && isInterstitialComplete)
        activity.viewModel.loading.postValue(adState)

        if (!activity.needsPermissionGuide && currentTiming.element >= activity.extraWaitMs) {
            if (activity.binding.loadBar.visibility == View.INVISIBLE) {
                activity.binding.loadBar.visibility = View.VISIBLE
                activity.binding.tvLoading.visibility = View.VISIBLE
            }
            // For example, with extraWaitMs 1000, adLoadTimeout 4000 and 3000 ms elapsed: (3000 -
            // 1000) / 4000 * 100 = 50. Once elapsed time passes extraWaitMs + adLoadTimeout, the
            // value goes above 100.
            activity.binding.loadBar.progress = ((currentTiming.element - activity.extraWaitMs) / (activity.adLoadTimeout * 1f) * 100).toInt()
        }

        delay(200L)
    }
}
