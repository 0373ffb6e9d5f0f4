package md

import android.app.Application
import android.content.Context
import app.ads.AdManager

/**
 * Sets up the outside SDKs when the main process starts (app.init.MainProcessInitTask, before
 * the delayed start-up work): the ad layer with its event reporting and ad config.
 */
object SdkInitializer {

    @JvmStatic
    fun initialize(context: Context) {
        AdManager.instance.initAds(context.applicationContext as Application)
    }
}
