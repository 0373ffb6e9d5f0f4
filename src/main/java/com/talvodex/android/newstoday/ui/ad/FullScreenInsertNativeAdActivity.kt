/*
 * Shows a full-screen native insert ad for a caller. launch stores the listener and position in
 * companion fields, clears the result callback, then starts the activity, and init reads those
 * fields to load the ad. If no ad is shown, the caller gets onAdClose(false) and the page
 * finishes; otherwise only the close icon ends it, because back presses are ignored. onDestroy
 * clears the shared fields.
 */
package com.talvodex.android.newstoday.ui.ad

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import app.detail.cover.setDebouncedClickListener
import app.ui.click.BaseActivity
import ad.helper.AdListener
import app.ads.AdManager
import app.news.api.UserSession
import nh.FullScreenInsertNativeAdBinding

/**
 * Fullscreen insert ad page.
 *
 * Function：
 * - 点击关闭按钮，需要将整个页面关闭
 */
class FullScreenInsertNativeAdActivity : BaseActivity<FullScreenInsertNativeAdBinding>() {

    /**
     * Forwards click, show and prepare events to the caller's listener but drops onAdClose, so the
     * caller hears of closing only from init or the close icon.
     */
    private class ForwardingAdListener(private val delegate: AdListener) : AdListener {
        override fun onAdClick(provider: Int, price: Double) {
            delegate.onAdClick(provider, price)
        }

        override fun onAdShow(i: Int, price: Double) {
            delegate.onAdShow(i, price)
        }

        override fun onAdClose(shown: Boolean) {
            // Close is reported by the activity itself.
        }

        override fun onAdPrepare() {
            delegate.onAdPrepare()
        }
    }

    companion object Launcher {
        /**
         * These fields carry launch arguments across startActivity; a later launch overwrites
         * them.
         */
        var adListener: AdListener? = null
        var resultCallback: ((adLoaded: Boolean) -> Unit)? = null
        var position: String = ""

        fun launch(activity: Activity, position: String, adListener: AdListener) {
            val intent = Intent(activity, FullScreenInsertNativeAdActivity::class.java)
            this.adListener = adListener
            // Cleared on every launch, so a caller wanting the result must assign it after launch
            // and before init runs.
            resultCallback = null
            this.position = position
            activity.startActivity(intent)
        }
    }

    override fun init() {
        setStatusBarColor2(this, ContextCompat.getColor(this, R.color.c1_1))
        val listener = adListener
        // With no listener the page stays open with no ad loaded, and only the close icon leaves
        // it.
        if (listener == null) return
        val adContainer = adBinding.layoutAd
        val callback = resultCallback
        val wrappedListener = ForwardingAdListener(listener)
        // Loads only for non-VIP users, where a null user power counts as non-VIP, and only while
        // the keyguard is unlocked.
        val canLoad = UserSession.getUserPower()?.isVip != true && !NewsApplication.getAppContext()
            .getSystemService(Context.KEYGUARD_SERVICE)
            .let { it as KeyguardManager }
            .isKeyguardLocked
        val nativeAd = if (canLoad) {
            AdManager.showNativeAd(
                adContainer,
                position,
                R.layout.ad_full_screen_insert_native,
                wrappedListener
            )
        } else {
            null
        }
        // A null ad, whether skipped or not returned by showNativeAd, reports onAdClose(false),
        // invokes the callback with false and finishes the page.
        if (nativeAd == null) {
            listener.onAdClose(false)
            callback?.invoke(false)
            finish()
        }
    }

    override fun onDestroy() {
        // Shared launch state is reset so a later page doesn't reuse this one's listener or
        // position.
        position = ""
        adListener = null
        resultCallback = null
        super.onDestroy()
    }

    private val adBinding: FullScreenInsertNativeAdBinding
        get() = binding

    override fun createBinding(parent: ViewGroup?): FullScreenInsertNativeAdBinding {
        return FullScreenInsertNativeAdBinding.inflate(layoutInflater, parent, false)
    }

    private class InsertBackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back press is ignored.
        }
    }

    override fun loadData() {
        setupListeners()
    }

    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(this, InsertBackPressedCallback())
        adBinding.actionClose.setDebouncedClickListener {
            // 关闭图标点击后，整个页面关闭
            adListener?.onAdClose(true)
            finish()
        }
    }

    override fun showToolbar() = false

}
