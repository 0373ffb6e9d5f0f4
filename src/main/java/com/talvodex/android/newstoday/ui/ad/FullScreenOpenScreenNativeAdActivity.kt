/*
 * Shows a full-screen native ad page for the opening screen, with a top panel that closes the page
 * when tapped. Back presses are consumed and do nothing. The page is held in portrait on every API
 * level except 26.
 */
package com.talvodex.android.newstoday.ui.ad

import android.content.pm.ActivityInfo
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.talvodex.android.newstoday.R
import app.detail.cover.dpToPx
import app.detail.cover.setDebouncedClickListener
import app.ui.click.BaseActivity
import nh.FullScreenOpenScreenNativeAdBinding

/**
 * Full-screen native ad page for the opening screen.
 */
class FullScreenOpenScreenNativeAdActivity : BaseActivity<FullScreenOpenScreenNativeAdBinding>() {


    companion object OpenScreenLauncher

    private val adBinding: FullScreenOpenScreenNativeAdBinding
        get() = binding

    override fun createBinding(parent: ViewGroup?): FullScreenOpenScreenNativeAdBinding {
        return FullScreenOpenScreenNativeAdBinding.inflate(layoutInflater, parent, false)
    }

    private class OpenScreenBackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back press is ignored.
        }
    }

    override fun init() {
        setStatusBarColor2(this, ContextCompat.getColor(this, R.color.translucent20))
        val topBg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(this@FullScreenOpenScreenNativeAdActivity, R.color.c1))

            // top-left, top-right, bottom-right, bottom-left
            cornerRadii = floatArrayOf(
                18.dpToPx(), 18.dpToPx(),
                0f, 0f,
                0f, 0f,
                18.dpToPx(), 18.dpToPx()
            )
        }

        adBinding.top.background = topBg
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 26 orientation keeps whatever the manifest or theme sets; on other levels it is
        // forced to portrait after super.onCreate.
        if (android.os.Build.VERSION.SDK_INT == 26) {
            // API 26 keeps the orientation unset.
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun loadData() {
        setupListeners()
    }

    private fun setupListeners() {
        // Registered with this activity as lifecycle owner and enabled from the start, so it
        // consumes every back press while the page lives.
        onBackPressedDispatcher.addCallback(this, OpenScreenBackPressedCallback())
        // In this page's code, tapping the top panel is the only way to finish it.
        adBinding.top.setDebouncedClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showToolbar() = false
}
