package base

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.detail.cover.MmkvStore
import app.language.LanguageManager
import app.notification.NotificationHelper
import com.talvodex.android.newstoday.AppState
import com.talvodex.android.newstoday.core.eventbus.ClosePushActivityEvent
import com.talvodex.android.newstoday.widget.CustomCardView
import eventbus.observeEvent

/**
 * Base of the push pop-ups shown as an activity over the lock screen (history today, election
 * alert, listen news, weather). It reads the intent (handleIntent), shows over the keyguard when
 * isShowOnScreen, sets the content from getViewBinding() or else getLayoutId(), and calls init;
 * when init calls back, the card (if one was set) slides in from the top. A close broadcast
 * (ClosePushActivityEvent) that names the pop-up, or none, closes it.
 */
abstract class BaseNotificationActivity : AppCompatActivity() {

    /** Size of the screen in px; the pop-up's root is sized to it. */
    var screenWidth = 0
    var screenHeight = 0

    /** The pop-up's card, animated in once init is done. */
    var cardView: CustomCardView? = null

    /** Where the pop-up comes from, reported with its events. */
    open var fromSource = ""

    /** The layout of the content when getViewBinding() gives none. */
    open fun getLayoutId(): Int = 0

    /** The content view; null uses getLayoutId(). */
    open fun getViewBinding(): ViewBinding? = null

    /** Reads the extras; runs before the content is set. */
    abstract fun handleIntent(intent: Intent?)

    /** Binds the content and calls [callback] when the pop-up is ready to be shown. */
    abstract fun init(callback: () -> Unit)

    /** Whether the pop-up shows over the lock screen and turns the screen on. */
    open fun isShowOnScreen(): Boolean = true

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LanguageManager.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(dm)
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels

        handleIntent(intent)
        if (isFinishing) return

        // A close broadcast (ClosePushActivityReceiver) naming this pop-up, or naming none, ends it.
        observeEvent<ClosePushActivityEvent>(minState = Lifecycle.State.CREATED) { event ->
            val name = event.name
            if (name == null || name == javaClass.name || name == javaClass.simpleName) {
                finish()
            }
        }

        if (isShowOnScreen()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(true)
                setTurnScreenOn(true)
            } else {
                @Suppress("DEPRECATION")
                window.addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                )
            }
        }

        val binding = getViewBinding()
        if (binding != null) {
            setContentView(binding.root)
        } else {
            setContentView(getLayoutId())
        }
        init { showCard() }
    }

    /** Slides the card down from one card-height above its place while it fades in. */
    private fun showCard() {
        val card = cardView ?: return
        card.visibility = View.VISIBLE
        val animation = AnimationSet(true).apply {
            fillAfter = true
            duration = 300
            addAnimation(
                TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f
                )
            )
            addAnimation(AlphaAnimation(0f, 1.0f))
        }
        card.startAnimation(animation)
    }

    /** Cancels the notification posted with this pop-up (its id is kept under "intent_key_ac_push_id"). */
    fun dismissNotification() {
        val id = MmkvStore.getIntOrDefault(KEY_AC_PUSH_ID, -1)
        if (id > 0) {
            NotificationHelper.cancelNotificationById(id)
        }
    }

    /** Closes the pop-up and its notification. */
    open fun dismissPush() {
        dismissNotification()
        finish()
    }

    /** The reader goes on from the pop-up into the app. */
    fun onNoticeClicked() {
        AppState.launchedFromPush = true
    }

    companion object {
        const val KEY_AC_PUSH_ID = "intent_key_ac_push_id"
    }
}
