package com.talvodex.android.newstoday.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The way into the app from a lock-screen push pop-up (translucent, NotifySplashStyle): it opens
 * the main screen with the pop-up's source ("intent_param_from") as the from-type, and closes.
 */
class NotifySplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val from = intent.getIntExtra(KEY_FROM, 0)
        startActivity(MainActivity.createIntent(from, false))
        finish()
    }

    companion object {
        const val KEY_FROM = "intent_param_from"
    }
}
