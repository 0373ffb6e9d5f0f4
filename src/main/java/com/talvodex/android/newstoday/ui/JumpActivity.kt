/*
 * Relays a launch to a news screen. On create and on each later intent, it reads the news ids and
 * a source type from the extras. It then starts either a history-today screen or a news screen
 * through an activity-result launcher whose result is ignored. It asks to be shown over the lock
 * screen and to turn the screen on.
 */
package com.talvodex.android.newstoday.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import com.talvodex.android.newstoday.R
import router.NewsRouter

class JumpActivity : AppCompatActivity() {


    private var isMorningPaper: Boolean = true
    private var newsAutoId = 0L
    private var newsId = 0L


    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * which registerForActivityResult requires.
     */
    private val launcher = registerForActivityResult(JumpResultContract()) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        // API 27 and up use the activity methods; older versions set the equivalent window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        // Sends the launching intent through the same path as later intents, so the first launch
        // and a reused instance behave alike.
        onNewIntent(intent)

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // The current field is the default, so a missing extra keeps the last choice (true on
            // the first intent).
            isMorningPaper = it.getBooleanExtra("isMorningPaper", isMorningPaper)
            val refer = if (isMorningPaper) "MorningPaper" else "Topnews"
            newsAutoId = it.getLongExtra("intent_key_news_auto_id", 0L)
            newsId = it.getLongExtra("intent_key_news_id", 0L)
            val type = it.getIntExtra("ex_key_from_type", 0)
            // Only type 1 goes to history-today; a missing extra gives 0 and takes the news path.
            if (type == 1) {
                launcher.launch(
                    NewsRouter.historyTodayIntent(
                        this,
                        newsAutoId,
                        newsId,
                        25,
                        "HistoryTodayActivity",
                        "historyToday"
                    )
                )
            } else {
                launcher.launch(
                    NewsRouter.newsIntent(
                        this, newsAutoId, newsId, refer
                    )
                )
            }
        }

    }

    companion object {
        const val UNSET = 0
    }

    /** Launches the given intent as it is; the result is not used. */
    class JumpResultContract : ActivityResultContract<Intent, Unit>() {

        /**
         * Returns Unit whatever the result code, matching the empty launcher callback.
         */
        override fun parseResult(resultCode: Int, intent: Intent?) {
            return
        }

        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }
    }

}
